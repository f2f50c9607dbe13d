/*
 * One voice entry: type is fixed, index and text may change, and the playing and loading flags
 * start false.
 */
package app.payqrcode;

public class PayVoiceItem {
    public final int type;
    public int index;
    public String text;
    public boolean playing;
    public boolean loading;

    public PayVoiceItem(int type, int text, int index, String originText) {
        this.type = type;
        this.index = index;
        this.text = originText;
    }
}
