package com.meldedex.common.enumdata;

/**
 * Five dialog outcomes, each an enum constant with an empty body.
 */
public enum IDialogEvent {
    SURE {}, CANCEL {}, ERROR {}, CHOOSE {}, DISMISS {}
}
