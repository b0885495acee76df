package com.meldedex.ui.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meldedex.AppTestBase;
import com.meldedex.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void onlineLoginOfTableStoreOpensMainScreen() {
        Intent next = login(openLogin(), "1001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
