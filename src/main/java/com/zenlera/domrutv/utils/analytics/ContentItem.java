/*
 * Carries one item's analytics fields (ids, texts, price, quantity, rank and ItemType), built
 * through the nested Builder. The builder starts each String field except rank as an empty string
 * and copies every field into a new ContentItem on build. The item exposes its fields only through
 * getters and has no setters, so values cannot change after build.
 */
package com.zenlera.domrutv.utils.analytics;

public class ContentItem {

    /**
     * Shared default for text fields, so getters return an empty string rather than null for a
     * field that was never set.
     */
    private static final String EMPTY = "";

    public static class Builder {
        private String id = EMPTY;
        private String title = EMPTY;
        private String code = EMPTY;
        private String country = EMPTY;
        private String parentId = EMPTY;
        private String subtitle = EMPTY;
        private String externalId = EMPTY;
        private String description = EMPTY;
        private String imageUrl = EMPTY;

        /**
         * quantity and price start at 0 and 0.0 unless set.
         */
        private int quantity;
        private double price;

        /**
         * Has no initializer, so an item built without withRank gets a null rank even though the
         * item's own field defaults to EMPTY; build overwrites that default.
         */
        private String rank;
        /**
         * Null unless withType is called.
         */
        private ItemType type;

        /**
         * Setters store the argument as given, so passing null replaces the empty default with
         * null; each one returns this for chaining.
         */
        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withCode(final String code) {
            this.code = code;
            return this;
        }

        public Builder withCountry(final String country) {
            this.country = country;
            return this;
        }

        public Builder withParentId(final String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder withSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withExternalId(final String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder withDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder withImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder withPrice(final double price) {
            this.price = price;
            return this;
        }

        public Builder withQuantity(final int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withRank(final String rank) {
            this.rank = rank;
            return this;
        }

        public Builder withType(final ItemType type) {
            this.type = type;
            return this;
        }

        /**
         * Each call creates a fresh item and copies every builder field into it, so one builder
         * can produce several independent items, and later setter calls do not change items
         * already built.
         */
        public ContentItem build() {
            final ContentItem item = new ContentItem();
            item.id = id;
            item.quantity = quantity;
            item.title = title;
            item.code = code;
            item.price = price;
            item.country = country;
            item.parentId = parentId;
            item.subtitle = subtitle;
            item.externalId = externalId;
            item.description = description;
            item.imageUrl =imageUrl;
            item.rank = rank;
            item.type = type;
            return item;
        }
    }

    /**
     * Item kinds used for analytics; ContentItemFactory.toItemType picks one per ContentType and
     * falls back to Unknown.
     */
    public enum ItemType {
        TVOD,
        SVOD,
        Programm,
        Channel,
        Subscribe,
        ChannelPack,
        Schedule,
        Season,
        Package,
        Gift,
        Genre,
        Offer,
        Person,
        Program,
        Service,
        Category,
        Provider,
        Promotion,
        Collection,
        Notification,
        GlobalChannel,
        ChannelPackageRoot,
        Unknown
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getCode() {
        return this.code;
    }

    public double getPrice() {
        return this.price;
    }

    public String getCountry() {
        return this.country;
    }

    public String getParentId() { return this.parentId; }

    public String getSubtitle() { return this.subtitle; }

    public String getExternalId() { return this.externalId; }

    public String getDescription() { return this.description; }

    public String getImageUrl() { return this.imageUrl; }

    public String getRank() { return this.rank; }

    public ItemType getType() {
        return this.type;
    }

    /**
     * These defaults hold only for an item made with the no-argument constructor, because build
     * assigns every field.
     */
    private String id = EMPTY;
    private String title = EMPTY;
    private String code = EMPTY;
    private String country = EMPTY;
    private String parentId = EMPTY;
    private String subtitle = EMPTY;
    private String externalId = EMPTY;
    private String description = EMPTY;
    private String imageUrl = EMPTY;

    private int quantity;
    private double price;

    private String rank = EMPTY;
    private ItemType type;
}
