/*
 * Gives callers the YcyAPI instance held by the RetrofitFactory singleton.
 */
package com.meldedex.http;

import com.meldedex.api.YcyAPI;

public class RetrofitApi {
    public static YcyAPI getApi() {
      return   RetrofitFactory.getInstance().API();
    }
}
