/*
 * A Runnable whose run method loops ten times with an empty body.
 */
package com.meldedex.util.dbpoll;

public class PoolThread implements Runnable {

    @Override
    public void run() {
        for(int i=0;i<10;i++){


        }
    }
}
