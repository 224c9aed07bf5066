package com.lanrotec.wifiroutersettings;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartScreenTest extends AppTestBase {

    @Test
    public void launchShowsTheStartButtons() throws Exception {
        Router_StartActivity activity = launch();
        for (int id : new int[]{R.id.btn_taptostart, R.id.btn_shareapp, R.id.btn_moreapp, R.id.rate, R.id.ads}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
