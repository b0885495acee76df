// Stand-in for the iBoxPay character params (com.iboxpay.print.model.CharacterParams): the stand-in printer
// records text only, so the width and height factors are not kept.
package com.iboxpay.print.model;

public class CharacterParams {

    public CharacterParams() {
    }

    public CharacterParams(int width, int height) {
    }
}
