/*
 * Holds a set of rating categories, each a Rating with an id, a code and a list of Option entries.
 * Rating and Option are both non-static inner classes of ModelRating, so each needs an enclosing
 * ModelRating, which getRatingInstance and getOptionInstance supply.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelRating {

    private ArrayList<Rating> ratings = new ArrayList<>();

    public ArrayList<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(ArrayList<Rating> ratings) {
        this.ratings = ratings;
    }

    public Rating getRatingInstance() {
        return new Rating();
    }

    public class Rating {

        private String ratingId = "";
        private String ratingCode = "";
        private ArrayList<Option> options = new ArrayList<>();

        public String getRatingId() {
            return ratingId;
        }

        public void setRatingId(String ratingId) {
            this.ratingId = ratingId;
        }

        public String getRatingCode() {
            return ratingCode;
        }

        public void setRatingCode(String ratingCode) {
            this.ratingCode = ratingCode;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }

        /**
         * Option is an inner class of ModelRating, not of Rating, so the new Option is bound to
         * the same ModelRating that encloses this Rating; it is not added to options
         * automatically.
         */
        public Option getOptionInstance() {
            return new Option();
        }
    }

    public class Option {

        private String optionId = "";
        private String optionValue = "";

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }
}
