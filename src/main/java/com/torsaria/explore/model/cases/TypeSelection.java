/*
 * A selectable type with its name, picture resource and optional sub-choices.
 */
package com.torsaria.explore.model.cases;

import java.util.List;

/**
 * There is no no-arg constructor, so each instance starts with a name and a picture resource.
 */
public class TypeSelection {

    private String name;
    private int imgRes;
    private List<String> selections;

    /**
     * selections stays null until setSelections is called, so callers must handle null for a type
     * with no sub-choices.
     */
    public TypeSelection(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public List<String> getSelections() {
        return selections;
    }

    public void setSelections(List<String> selections) {
        this.selections = selections;
    }
}
