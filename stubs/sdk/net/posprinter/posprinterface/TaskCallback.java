// Stand-in for the XPrinter SDK task callback (net.posprinter.posprinterface.TaskCallback).
package net.posprinter.posprinterface;

public interface TaskCallback {
    void OnSucceed();

    void OnFailed();
}
