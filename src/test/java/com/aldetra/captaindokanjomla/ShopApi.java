package com.aldetra.captaindokanjomla;

import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import java.io.IOException;
import java.nio.file.Paths;

import shopapi.ShopApiServer;

/** The API replacement, started once for the test run and pointed at by the app's setting. */
public final class ShopApi {

    private static ShopApiServer server;

    /** The replacement, back at the data file's state. */
    public static synchronized ShopApiServer fresh() throws IOException {
        if (server == null) {
            server = ShopApiServer.start(Paths.get("stubs/api-server/shop-data.json"), 0);
            System.setProperty(HappyHomeApp.API_SETTING, server.address());
        }
        server.reset();
        return server;
    }
}
