/*
 * A community post. type 1 = pictures, 2 = video, 3 = advert (built on the phone from an
 * AdverModel); the item type is type - 1.
 */
package com.torsaria.explore.model.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing MultiItemEntity lets a multi-type BaseQuickAdapter choose a row layout from
 * getItemType. Serializing it also writes shop and recommends, so it succeeds only if CompanyModel
 * and the list's class are Serializable, or those fields are null.
 */
public class DynamicModel implements MultiItemEntity, Serializable {

    private String code;
    private int type;
    private String content;
    private String label;
    private String local;
    private String style;
    private String imgs;
    private String video;
    private String addtime;
    private String addftime;
    /**
     * star and isstar have separate setters, so a star toggle has to update both.
     */
    private int star;
    private boolean isstar;
    private int commentcount;
    private UserEntity userSecurity;
    private CompanyModel shop;
    /**
     * Neither recommends nor shop has a setter, so both can only be read through this class.
     */
    private List<CompanyModel> recommends;

    @Override
    public int getItemType() {
        // Shifts type down by one so item types start at 0: type 1 gives 0, 2 gives 1 and 3 gives
        // 2. An object whose type was never set holds 0 and gives -1.
        return type - 1;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    /**
     * With setType an entry's kind can be chosen after construction, which changes the layout
     * getItemType selects.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getStyle() {
        return style;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddftime() {
        return addftime;
    }

    public void setAddftime(String addftime) {
        this.addftime = addftime;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isIsstar() {
        return isstar;
    }

    public void setIsstar(boolean isstar) {
        this.isstar = isstar;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public UserEntity getUserSecurity() {
        return userSecurity;
    }

    public CompanyModel getShop() {
        return shop;
    }

    public List<CompanyModel> getRecommends() {
        return recommends;
    }
}
