/*
 * Models a daily-task snapshot as two nested parts: an info record with timestamps and six integer
 * task fields lettered a to f, and a base record holding six CountBean slots lettered the same
 * way. Each CountBean bundles a count, an ok flag and a shb value. Nothing here computes or
 * cross-checks the two parts; callers read info and base separately and must guard every nested
 * reference, since object fields default to null. Primitive fields default to 0 or false when
 * never set.
 */
package com.torsaria.explore.model.mine;

public class DayTaskModel {
    private InfoBean info;
    private BaseBean base;
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    /**
     * Task metadata; timestamps stay raw strings, so their format is whatever the sender used and
     * nothing here parses them.
     */
    public static class InfoBean {

        private String code;
        /**
         * Snake-case, unlike the other fields, so a field-name binding expects the key create_time
         * exactly.
         */
        private String create_time;
        /**
         * Typed Object so it accepts any value shape; callers must test its runtime type before
         * casting.
         */
        private Object del;
        private String addftime;
        private String addtime;
        /**
         * The six task fields are plain ints and read as 0 when unset, which cannot be told apart
         * from an explicit zero.
         */
        private int taska;
        private int taskb;
        private int taskc;
        private int taskd;
        private int taske;
        private int taskf;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getDel() {
            return del;
        }

        public void setDel(Object del) {
            this.del = del;
        }

        public String getAddftime() {
            return addftime;
        }

        public void setAddftime(String addftime) {
            this.addftime = addftime;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getTaska() {
            return taska;
        }

        public void setTaska(int taska) {
            this.taska = taska;
        }

        public int getTaskb() {
            return taskb;
        }

        public void setTaskb(int taskb) {
            this.taskb = taskb;
        }

        public int getTaskc() {
            return taskc;
        }

        public void setTaskc(int taskc) {
            this.taskc = taskc;
        }

        public int getTaskd() {
            return taskd;
        }

        public void setTaskd(int taskd) {
            this.taskd = taskd;
        }

        public int getTaske() {
            return taske;
        }

        public void setTaske(int taske) {
            this.taske = taske;
        }

        public int getTaskf() {
            return taskf;
        }

        public void setTaskf(int taskf) {
            this.taskf = taskf;
        }

    }

    /**
     * Each of the six slots may be null independently; a caller walking all six must check each
     * before reading its count.
     */
    public static class BaseBean {

        private CountBean a;
        private CountBean b;
        private CountBean c;
        private CountBean d;
        private CountBean e;
        private CountBean f;

        public CountBean getA() {
            return a;
        }

        public void setA(CountBean a) {
            this.a = a;
        }

        public CountBean getB() {
            return b;
        }

        public void setB(CountBean b) {
            this.b = b;
        }

        public CountBean getC() {
            return c;
        }

        public void setC(CountBean c) {
            this.c = c;
        }

        public CountBean getD() {
            return d;
        }

        public void setD(CountBean d) {
            this.d = d;
        }

        public CountBean getE() {
            return e;
        }

        public void setE(CountBean e) {
            this.e = e;
        }

        public CountBean getF() {
            return f;
        }

        public void setF(CountBean f) {
            this.f = f;
        }
    }

    /**
     * Per-slot tally: count and shb start at 0 and ok starts false, so an empty slot reads as not
     * ok with nothing counted.
     */
    public static class CountBean {

        private int count;
        private boolean ok;
        private int shb;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getShb() {
            return shb;
        }

        public void setShb(int shb) {
            this.shb = shb;
        }

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }
    }
}
