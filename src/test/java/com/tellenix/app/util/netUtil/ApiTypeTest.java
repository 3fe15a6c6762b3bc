/*
 * Checks that ApiType.API's URL is the api.base.url system property when set and
 * AppConfig.API_BASE_URL otherwise; clear removes the property after each test so later tests see
 * the configured URL.
 */
package com.tellenix.app.util.netUtil;

import static org.junit.Assert.assertEquals;

import com.tellenix.app.AppConfig;

import org.junit.After;
import org.junit.Test;

public class ApiTypeTest {

    @After
    public void clear() {
        System.clearProperty("api.base.url");
    }

    @Test
    public void urlIsTheSettingWhenGivenElseTheConfiguredOne() {
        assertEquals(AppConfig.API_BASE_URL, ApiType.API.getUrl());
        System.setProperty("api.base.url", "http://127.0.0.1:8089/");
        assertEquals("http://127.0.0.1:8089/", ApiType.API.getUrl());
    }
}
