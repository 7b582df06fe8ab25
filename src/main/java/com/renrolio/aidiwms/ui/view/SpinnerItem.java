/*
 * Holds an id and a label that are never changed after construction, and its toString returns the
 * label, so a list adapter that renders items by toString shows only the label.
 */
package com.renrolio.aidiwms.ui.view;

/**
 * 下拉框的一项：唯一标识和显示的名称
 */
public class SpinnerItem {
    private String uuid;
    private String value;

    public SpinnerItem(int index, String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
    }

    public String getUUID() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
