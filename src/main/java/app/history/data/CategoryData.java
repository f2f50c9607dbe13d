/*
 * Wraps one category entry as a non-static inner class whose public fields each have a direct
 * getter and setter. Because Category is an inner class rather than a static nested one, code must
 * create it through an enclosing CategoryData instance, as in outer.new Category(). The outer
 * class has no fields of its own and serves only as that enclosing instance.
 */
package app.history.data;

public class CategoryData {

    public class Category {
        public String categoryName;
        /**
         * imgUrl, currentImgUrl and selectedImgUrl sit side by side and none is derived from
         * another, so each one must be set on its own.
         */
        public String currentImgUrl;
        public String desc;
        /**
         * hasSubcategory and isDefault are int flags, not booleans, and this class never checks
         * their values.
         */
        public int hasSubcategory;
        public int id;
        public String imgUrl;
        public int isDefault;
        /**
         * Only stored. Nothing in this class sorts categories by it, and it reads as 0 when never
         * set.
         */
        public int orderNum;
        public String selectedImgUrl;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCurrentImgUrl() {
            return currentImgUrl;
        }

        public String getDesc() {
            return desc;
        }

        public int getHasSubcategory() {
            return hasSubcategory;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getSelectedImgUrl() {
            return selectedImgUrl;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCurrentImgUrl(String currentImgUrl) {
            this.currentImgUrl = currentImgUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHasSubcategory(int hasSubcategory) {
            this.hasSubcategory = hasSubcategory;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setSelectedImgUrl(String selectedImgUrl) {
            this.selectedImgUrl = selectedImgUrl;
        }
    }
}
