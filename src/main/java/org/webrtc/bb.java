/*
 * Holds a record made of a microsecond timestamp, a type, an id and a map of extra members, and
 * renders it as text in two forms. toString gives a readable brace-wrapped listing and e() gives
 * JSON-style text. Both write the fixed fields first, then each map entry in the map's own
 * iteration order. Both hand every value to one recursive appender, which quotes strings and
 * expands object arrays.
 */
package org.webrtc;

import java.util.Map;

public class bb {
    
  private final String b;
    
  private final long a;
    
  private final String c;
    
  private final Map<String, Object> d;
  
  public bb(long timestampUs, String type, String id, Map<String, Object> members) {
    this.a = timestampUs;
    this.b = type;
    this.c = id;
    this.d = members;
  }

  public double a() {
    return a;
  }

  public String b() {
    return b;
  }

  public String c() {
    return c;
  }

  public Map<String, Object> d() {
    return d;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{ timestampUs: ").append(a).append(", type: ").append(b)
        .append(", id: ").append(c);

    for (Map.Entry<String, Object> e : d.entrySet()) {
      builder.append(", ").append(e.getKey()).append(": ");
      a(builder, e.getValue());
    }
    return builder.append(" }").toString();
  }

  // JSON form; the timestamp is written in milliseconds.
  public String e() {
    StringBuilder builder = new StringBuilder();
    // The long is divided by 1000 with integer division, which truncates, so a timestamp of
    // 1234567 µs is written as 1234.
    builder.append("{\"timestamp\":").append(a / 1000).
        append(",\"type\":").append("\"").append(b).append("\"").
        append(",\"id\":").append("\"").append(c).append("\"");

    for (Map.Entry<String, Object> e : d.entrySet()) {
      builder.append(",").append("\"").append(e.getKey()).append("\"").append(":");
      a(builder, e.getValue());
    }
    return builder.append("}").toString();
  }

  // Appends a value; arrays are expanded recursively and strings are quoted.
  private static void a(StringBuilder builder, Object value) {
    // Primitive arrays such as int[] are not Object[], so they reach the final branch.
    if (value instanceof Object[]) {
      Object[] arrayValue = (Object[]) value;
      builder.append('[');
      for (int i = 0; i < arrayValue.length; ++i) {
        if (i != 0) {
          builder.append(", ");
        }
        a(builder, arrayValue[i]);
      }
      builder.append(']');
    } else if (value instanceof String) {
      builder.append('"').append(value).append('"');
    } else {
      builder.append(value);
    }
  }

  /**
   * This static factory behaves the same as the public constructor but accepts a raw Map.
   */
  static bb a(long timestampUs, String type, String id, Map members) {
    return new bb(timestampUs, type, id, members);
  }
}
