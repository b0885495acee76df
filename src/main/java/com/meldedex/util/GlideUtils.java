/*
 * Builds Glide request options with the caller's placeholder and error images, memory caching on,
 * and only the final resource cached on disk.
 */
package com.meldedex.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * glide 图片工具类
 */
public class GlideUtils {
    public static RequestOptions getRequestOptions(int defaultId,int errorId){
        return new RequestOptions()
                .skipMemoryCache(false)
                .placeholder(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorId);
    }
}
