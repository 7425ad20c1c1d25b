/*
 * Holds three filter source lists side by side: VehicleBean letter groups, MulHostEntity hosts
 * with second-level children, and AllSortEntity letter groups stored under the brandBeans name.
 * Each getter returns the list exactly as set, or null if it was never set.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.List;

public class FilterEntity {

    private List<VehicleBean> vehicleBeans;
    private List<MulHostEntity> categoryBeans;
    private List<AllSortEntity> brandBeans;

    public List<VehicleBean> getVehicleBeans() {
        return vehicleBeans;
    }

    public void setVehicleBeans(List<VehicleBean> vehicleBeans) {
        this.vehicleBeans = vehicleBeans;
    }

    public List<MulHostEntity> getCategoryBeans() {
        return categoryBeans;
    }

    public void setCategoryBeans(List<MulHostEntity> categoryBeans) {
        this.categoryBeans = categoryBeans;
    }

    public List<AllSortEntity> getBrandBeans() {
        return brandBeans;
    }

    public void setBrandBeans(List<AllSortEntity> brandBeans) {
        this.brandBeans = brandBeans;
    }
}
