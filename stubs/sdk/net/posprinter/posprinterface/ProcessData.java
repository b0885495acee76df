// Stand-in for the XPrinter SDK data source (net.posprinter.posprinterface.ProcessData): the byte chunks to send.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
