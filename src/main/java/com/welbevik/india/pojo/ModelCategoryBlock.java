/*
 * A block with id, title, image name and path, a type, a category id, product id and URL, a status
 * and a showing flag. id, imgName and status can only be written. Strings start as "", status at 0
 * and showing at false.
 */
package com.welbevik.india.pojo;

public class ModelCategoryBlock {

    private String id = "";
    private String title = "";
    private String imgName = "";
    private String imgPath = "";
    /**
     * Nothing here ties type to which of categoryId, productId or url is filled.
     */
    private String type = "";
    private String categoryId = "";
    private String productId = "";
    private String url = "";
    private int status;
    private boolean showing;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * False until setShowing(true) is called.
     */
    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
