/*
 * Stand-in for the printer maker's SDK (com.eztlib): PrinterEscCmd sends ESC/POS commands and text,
 * in the printer's Chinese encoding (GBK), to the printer that BluetoothService connected. Each
 * command says whether it reached the printer.
 */
package com.eztlib;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class PrinterEscCmd {

    public enum ALIGN_MODE {
        ALIGN_Lift(0);

        private final int value;

        ALIGN_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Character fonts, for ESC M. */
    public enum LOAD_ID {
        FONT_24(0);

        private final int value;

        LOAD_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Width and height enlargement, for GS !: high nibble the width, low nibble the height. */
    public enum ENLARGE_MODE {
        ENLARGE_3(0x11);

        private final int value;

        ENLARGE_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public boolean escPrintText(String text) {
        return write(text.getBytes(Charset.forName("GBK")));
    }

    public boolean escAlign(int mode) {
        return write(new byte[]{0x1B, 0x61, (byte) mode});
    }

    public boolean escCharFont(int font) {
        return write(new byte[]{0x1B, 0x4D, (byte) font});
    }

    public boolean escWHEnlarge(int mode) {
        return write(new byte[]{0x1D, 0x21, (byte) mode});
    }

    private static boolean write(byte[] bytes) {
        OutputStream out = BluetoothService.output();
        if (out == null) {
            return false;
        }
        try {
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
