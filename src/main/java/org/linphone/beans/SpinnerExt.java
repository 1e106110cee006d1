package org.linphone.beans;

/** A spinner choice: the value it stands for and the text it shows (ArrayAdapter shows toString). */
public class SpinnerExt {
    private final String value;
    private final String text;

    public SpinnerExt(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
