/*
 * One of the user's answers with its question. An answer whose question was deleted shows as the
 * empty row.
 */
package com.torsaria.explore.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.QuestionModel;

public class MineAnswerModel implements MultiItemEntity {

    private QuestionModel qaa;
    private AnswerModel answer;

    @Override
    public int getItemType() {
        return qaa.isIsdel() ? 1 : 0;
    }

    public QuestionModel getQaa() {
        return qaa;
    }

    public AnswerModel getAnswer() {
        return answer;
    }
}
