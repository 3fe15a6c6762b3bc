/*
 * Binder interface for a home-guide service, built on the AIDL stub and proxy pattern. Proxy turns
 * each call into a Parcel sent by transact, and Stub.onTransact reads the same layout and calls
 * the implementation. Each request holds the interface token, then a 1 or 0 flag for whether the
 * argument is present, then the argument. For fetchGuide, the reply holds the exception header and
 * then a flag and the result; requestGuideCallback returns nothing. Both sides must use the same
 * DESCRIPTOR and transaction codes.
 */
package com.market.sdk.homeguide;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface HomeGuideService extends IInterface {
  HomeUserGuideResult fetchGuide(HomeUserGuideData data) throws RemoteException;

  void requestGuideCallback(ResultReceiver callback) throws RemoteException;

  public static abstract class Stub extends Binder implements HomeGuideService {
    /**
     * The transaction codes alone select the method, so Stub and Proxy must keep them identical.
     */
    public static final int TRANSACTION_FETCH_GUIDE = IBinder.FIRST_CALL_TRANSACTION;

    public static final int TRANSACTION_REQUEST_CALLBACK = IBinder.FIRST_CALL_TRANSACTION + 1;

    private static final String DESCRIPTOR = "com.market.sdk.homeguide.IAppstoreHomeGuideService";

    public Stub() {
      // Registers this object under DESCRIPTOR so queryLocalInterface finds it for callers in the
      // same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder and the object itself when it lives in this process.
     * Otherwise it returns a Proxy that marshals calls across the binder.
     */
    public static HomeGuideService asInterface(IBinder binder) {
      if (binder == null) return null;

      IInterface iin = binder.queryLocalInterface(DESCRIPTOR);

      if ((iin != null) && (iin instanceof HomeGuideService)) {
        return ((HomeGuideService)iin);
      }

      return new HomeGuideService.Stub.Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      String descriptor = DESCRIPTOR;
      HomeUserGuideResult methodResult;

      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_FETCH_GUIDE: {
          // Throws SecurityException if the caller's interface token does not match, before any
          // argument is read.
          data.enforceInterface(descriptor);
          HomeUserGuideData params = null;
          if (0 != data.readInt()) params = HomeUserGuideData.CREATOR.createFromParcel(data);
          methodResult = this.fetchGuide(params);
          // The exception header must come before the result so the proxy's readException consumes
          // it first.
          reply.writeNoException();
          if (methodResult != null) {
            reply.writeInt(1);
            methodResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else reply.writeInt(0);
          return true;
        }
        case TRANSACTION_REQUEST_CALLBACK: {
          data.enforceInterface(descriptor);
          ResultReceiver params = null;
          if (0 != data.readInt()) params = ResultReceiver.CREATOR.createFromParcel(data);
          this.requestGuideCallback(params);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements HomeGuideService {
      private IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public HomeUserGuideResult fetchGuide(HomeUserGuideData params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        HomeUserGuideResult result;
        try {
          data.writeInterfaceToken(HomeGuideService.Stub.DESCRIPTOR);
          if (params != null) {
            data.writeInt(1);
            params.writeToParcel(data, 0);
          }
          else data.writeInt(0);
          remote.transact(HomeGuideService.Stub.TRANSACTION_FETCH_GUIDE, data, reply, 0);
          // Rethrows here any exception the service wrote into the reply header.
          reply.readException();
          if (0 != reply.readInt()) result = HomeUserGuideResult.CREATOR.createFromParcel(reply);
          else result = null;
        }
        finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      public String getInterfaceDescriptor() {
        return HomeGuideService.Stub.DESCRIPTOR;
      }

      @Override
      public void requestGuideCallback(ResultReceiver params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(HomeGuideService.Stub.DESCRIPTOR);
          if (params != null) {
            data.writeInt(1);
            params.writeToParcel(data, 0);
          }
          else data.writeInt(0);
          remote.transact(HomeGuideService.Stub.TRANSACTION_REQUEST_CALLBACK, data, reply, 0);
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
