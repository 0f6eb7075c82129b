/*
 * Three-level tree parsed from the region file: province, city and district. Each level implements
 * IPickerViewData, so the same objects feed the three picker columns. getPickerViewText is the
 * text each column shows, and the code fields are kept next to the names.
 */
package com.lordarix.task.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/json.json, with its cities (cList) and their districts (xList). Each
 * level is a picker row labelled with its name; a missing name shows as "".
 */
public class JsonBean implements IPickerViewData {

    private String code;
    private String name;
    /**
     * Cities of this province; each city holds its own districts.
     */
    private List<CListBean> cList;

    /**
     * No-argument constructor for the JSON parser; the fields stay null until the parser fills
     * them.
     */
    public JsonBean() {
    }

    @Override
    public String getPickerViewText() {
        return name == null ? "" : name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The accessor keeps the JSON key's lower-case c, so Gson maps the field "cList".
     */
    public List<CListBean> getcList() {
        return cList;
    }

    public static class CListBean implements IPickerViewData {

        private String code;
        private String name;
        /**
         * Its accessor getxList follows the same lower-case naming as getcList.
         */
        private List<XListBean> xList;

        public CListBean() {
        }

        @Override
        public String getPickerViewText() {
            return name == null ? "" : name;
        }

        public String getCode() {
            return code;
        }

        /**
         * Unlike provinces and districts, a city has setters, so its code and name can change
         * after parsing.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<XListBean> getxList() {
            return xList;
        }

        /**
         * A district. GetJsonDataUtil adds an empty one (null code and name) to a city that has
         * none, so the third picker column is never empty.
         */
        public static class XListBean implements IPickerViewData {

            private String code;
            private String name;

            public XListBean() {
            }

            @Override
            public String getPickerViewText() {
                // The placeholder district that GetJsonDataUtil adds has a null name, so its row
                // in the third column is blank.
                return name == null ? "" : name;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
