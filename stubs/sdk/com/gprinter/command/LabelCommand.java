// Stand-in for the Gprinter SDK label command class (com.gprinter.command.LabelCommand): only the cash drawer
// pin enum that EscCommand.addGeneratePlus takes.
package com.gprinter.command;

public class LabelCommand {
    public enum FOOT { F2, F5 }
}
