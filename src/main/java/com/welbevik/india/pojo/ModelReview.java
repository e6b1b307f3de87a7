/*
 * Holds one page of reviews: a paging marker, a float total, a data-available flag, per-star
 * ModelRatingSummary entries and a list of Review items, each carrying its own list of Rating code
 * and value pairs. Review and Rating are non-static inner classes of ModelReview, so each needs an
 * enclosing ModelReview, which getReviewInstance and Review.getRatingInstance provide. Inside this
 * class, Rating means ModelReview.Rating, a different type from ModelRating.Rating despite the
 * shared simple name.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelReview {

    private String nextPage = "";
    /**
     * totalReview is a float that starts at 0, so a page built before it is set reports zero.
     */
    private float totalReview;
    private boolean dataAvailable;
    private ArrayList<ModelRatingSummary> ratingSummaries = new ArrayList<>();
    /**
     * Both lists start empty and are returned live by their getters, so appending to them fills
     * this object in place.
     */
    private ArrayList<Review> reviews = new ArrayList<>();

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public float getTotalReview() {
        return totalReview;
    }

    public void setTotalReview(float totalReview) {
        this.totalReview = totalReview;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    public ArrayList<ModelRatingSummary> getRatingSummaries() {
        return ratingSummaries;
    }

    public void setRatingSummaries(ArrayList<ModelRatingSummary> ratingSummaries) {
        this.ratingSummaries = ratingSummaries;
    }

    public ArrayList<Review> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.reviews = reviews;
    }

    public Review getReviewInstance() {
        return new Review();
    }

    public class Review {

        private String reviewId = "";
        private String title = "";
        private String details = "";
        private String nickname = "";
        private String createdAt = "";
        private float avgRating;
        private ArrayList<Rating> ratings = new ArrayList<>();

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public float getAvgRating() {
            return avgRating;
        }

        public void setAvgRating(float avgRating) {
            this.avgRating = avgRating;
        }

        public void setRatings(ArrayList<Rating> ratings) {
            this.ratings = ratings;
        }

        /**
         * Rating is a member of ModelReview, so the new Rating is bound to the ModelReview that
         * encloses this Review; it is not added to this review's ratings list.
         */
        public Rating getRatingInstance() {
            return new Rating();
        }
    }

    public class Rating {

        private String ratingCode = "";
        private String ratingValue = "";

        public void setRatingCode(String ratingCode) {
            this.ratingCode = ratingCode;
        }

        public void setRatingValue(String ratingValue) {
            this.ratingValue = ratingValue;
        }
    }
}
