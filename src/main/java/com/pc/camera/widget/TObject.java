package com.pc.camera.widget;

/**
 * A tag put into a TEditText: rule "#" and text "t" show as "#t#"; id is the topic id.
 */
public class TObject {
    private String objectRule;
    private String objectText;
    private int id;

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The text as it appears in the edit box, e.g. "#旅行#". */
    public String getShowText() {
        return objectRule + objectText + objectRule;
    }
}
