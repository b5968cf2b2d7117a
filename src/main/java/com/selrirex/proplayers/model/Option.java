/*
 * Holds a label and a selected flag, both set at construction; only the label can be changed
 * afterwards.
 */
package com.selrirex.proplayers.model;

public class Option extends android.databinding.BaseObservable {

    public Option(boolean selected, String text) {
        this.label = text;
        this.selected = selected;
    }

    private String label;
    private boolean selected;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label ;
    }

}
