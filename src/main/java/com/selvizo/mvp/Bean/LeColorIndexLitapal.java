/*
 * A LitePal model for one stored carousel entry. It holds the same fields as IndexLitapal plus a
 * carouselTitle column, and lives in its own table. Extending DataSupport lets LitePal map each
 * private field to a column. Serializable lets an instance be passed through an Intent or a
 * Bundle.
 */
package com.selvizo.mvp.Bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LeColorIndexLitapal extends DataSupport implements Serializable {
    private String carousel_id;
    private String type;
    private String carousel_type;
    private String carousel_url;
    private String indexJump;
    private String carouselTitle;

    public String getCarouselTitle() {
        return carouselTitle;
    }

    public void setCarouselTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public String getIndexJump() {
        return indexJump;
    }

    public void setIndexJump(String indexJump) {
        this.indexJump = indexJump;
    }

    public String getCarousel_id() {
        return carousel_id;
    }

    public void setCarousel_id(String carousel_id) {
        this.carousel_id = carousel_id;
    }

    public String getCarousel_type() {
        return carousel_type;
    }

    public void setCarousel_type(String carousel_type) {
        this.carousel_type = carousel_type;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static List<LeColorIndexLitapal> getTypeIndexLitapal() {
        // Returns every row of this class's table with no filter. An empty table gives an empty
        // list.
        List<LeColorIndexLitapal> TypeConsult = DataSupport.findAll(LeColorIndexLitapal.class);
        return TypeConsult;
    }


}
