/*
 * Pairs one QuestionModel with a single boolean flag. The flag's getter is isIsstar because the
 * field name already starts with is.
 */
package com.torsaria.explore.model.cases;

public class QuestionDetailBox {
    private QuestionModel data;
    private boolean isstar;

    public QuestionModel getData() {
        return data;
    }

    public void setData(QuestionModel data) {
        this.data = data;
    }

    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }
}
