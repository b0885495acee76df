// Stand-in for AndroidAutoSize's CustomAdapt interface (me.jessyan.autosize), which is not served
// by any registry. Activities implement it to give their design size; nothing reads it here.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
