/*
 * Holds a message count num together with a list of DetailBean entries, each pairing a menu name
 * with its own count; both types print their fields through toString.
 */
package com.elvano.sdk.platform.entity;

import java.util.List;

public class MessageBean {

    private int num;
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public int getNum() {
        return num;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Prints detail through the list's own toString, which for standard lists calls
     * DetailBean.toString on each element.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "num=" + num +
                ", detail=" + detail +
                '}';
    }

    /**
     * Static nested class, so an entry can be created without an enclosing MessageBean instance.
     */
    public static class DetailBean {

        private String menu;
        private int num;

        public String getMenu() {
            return menu;
        }

        public int getNum() {
            return num;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "DetailBean{" +
                    "menu='" + menu + '\'' +
                    ", num=" + num +
                    '}';
        }
    }
}
