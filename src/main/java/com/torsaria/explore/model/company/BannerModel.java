/*
 * Describes one banner entry: flags, a timestamp, a nested FileInfoBean for the attached file, and
 * a relationtype and relationcode pair. Several values are typed Object rather than a concrete
 * type, so whatever form is supplied is kept as it is. Readers must check the runtime type
 * themselves.
 */
package com.torsaria.explore.model.company;

/**
 * <p>描述：轮播模型
 */

public class BannerModel {
    /**
     * Like create_time, type and url below, this is an Object. A reader must null-check it and
     * test its type, or call toString, before using it.
     */
    private Object code;
    private boolean isdel;
    private Object create_time;
    /**
     * Null until set. The file's own address is the String url inside this bean, kept apart from
     * the Object url of the banner itself.
     */
    private FileInfoBean fileInfo;
    private Object type;
    private Object url;
    /**
     * Unlike most fields here, these two are Strings, so they can be compared or passed on without
     * a cast.
     */
    private String relationtype;
    private String relationcode;

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public FileInfoBean getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfoBean fileInfo) {
        this.fileInfo = fileInfo;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public String getRelationtype() {
        return relationtype;
    }

    public void setRelationtype(String relationtype) {
        this.relationtype = relationtype;
    }

    public String getRelationcode() {
        return relationcode;
    }

    public void setRelationcode(String relationcode) {
        this.relationcode = relationcode;
    }

    /**
     * Static nested, so it can be built without a BannerModel. Only url and type are Strings;
     * besides isdel, the other five values are Object and need the same type checks as the outer
     * class.
     */
    public static class FileInfoBean {
        private Object code;
        private boolean isdel;
        private Object create_time;
        private Object fileGroup;
        private Object title;
        private Object size;
        private String url;
        private String type;

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public boolean isIsdel() {
            return isdel;
        }

        public void setIsdel(boolean isdel) {
            this.isdel = isdel;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getFileGroup() {
            return fileGroup;
        }

        public void setFileGroup(Object fileGroup) {
            this.fileGroup = fileGroup;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
