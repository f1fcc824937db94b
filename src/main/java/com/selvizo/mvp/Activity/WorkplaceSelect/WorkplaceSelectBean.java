/*
 * Mirrors the answer's nesting. data holds companies, each company holds a name and a list of
 * workplaces, and each workplace holds an id and a name. Nothing is checked or derived, and a list
 * the answer leaves out stays null.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the workplace list: companies, each with its workplaces. Serializable, because a
 * company's workplace list travels to SecondSelectActivity in an Intent.
 */
public class WorkplaceSelectBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The outer bean is not Serializable; only DataBean and the levels below it are.
     */
    public static class DataBean implements Serializable {
        private List<CompanysBean> companys;

        public List<CompanysBean> getCompanys() {
            return companys;
        }

        public void setCompanys(List<CompanysBean> companys) {
            this.companys = companys;
        }

        /**
         * Every object reached from a serialized instance must be Serializable, or writing it
         * throws NotSerializableException, so WorkPlacesBean implements it as well.
         */
        public static class CompanysBean implements Serializable {
            private String name;
            private List<WorkPlacesBean> workPlaces;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<WorkPlacesBean> getWorkPlaces() {
                return workPlaces;
            }

            public void setWorkPlaces(List<WorkPlacesBean> workPlaces) {
                this.workPlaces = workPlaces;
            }

            public static class WorkPlacesBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
