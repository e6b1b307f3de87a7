/*
 * A product configuration: type, index, status, attribute keys, attributes each with their
 * options, custom options each with config options, grouped products, and link settings with link
 * options. All nested classes are inner (non-static) classes of ModelConfig, so each needs an
 * enclosing ModelConfig; the get...Instance methods on this class and on Attribute, CustomOption
 * and ModelLinks build them for callers. Every field starts non-null: "" for Strings, empty arrays
 * and lists, and a fresh ModelLinks.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelConfig {

    private String type = "";
    private String index = "";
    private int status;
    /**
     * An empty array rather than null, so callers can loop over or check length without a null
     * test.
     */
    private String[] attributeKeys = new String[0];
    private String colorImageURL = "";
    /**
     * The lists start empty; getters hand out the live lists, not copies.
     */
    private ArrayList<Attribute> attributes = new ArrayList<>();
    private ArrayList<CustomOption> customOptions = new ArrayList<>();
    private ArrayList<ModelProducts> groupProducts = new ArrayList<>();
    /**
     * Built eagerly with this config as its enclosing instance, so getModelLinks is non-null
     * unless null is set.
     */
    private ModelLinks modelLinks = new ModelLinks();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the array itself; writing its elements changes this config.
     */
    public String[] getAttributeKeys() {
        return attributeKeys;
    }

    public void setAttributeKeys(String[] attributeKeys) {
        this.attributeKeys = attributeKeys;
    }

    public void setColorImageURL(String colorImageURL) {
        this.colorImageURL = colorImageURL;
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    public ArrayList<CustomOption> getCustomOptions() {
        return customOptions;
    }

    public void setCustomOptions(ArrayList<CustomOption> customOptions) {
        this.customOptions = customOptions;
    }

    public ArrayList<ModelProducts> getGroupProducts() {
        return groupProducts;
    }

    public void setGroupProducts(ArrayList<ModelProducts> groupProducts) {
        this.groupProducts = groupProducts;
    }

    public ModelLinks getModelLinks() {
        return modelLinks;
    }

    public void setModelLinks(ModelLinks modelLinks) {
        this.modelLinks = modelLinks;
    }

    /**
     * Attribute is an inner class, so outside code needs an existing ModelConfig to create one;
     * this returns a new empty Attribute bound to this config, and the caller must add it to the
     * attributes list.
     */
    public Attribute getAttributeInstance() {
        return new Attribute();
    }

    /**
     * Returns a new CustomOption bound to this config; it is not added to customOptions.
     */
    public CustomOption getCustomOptionInstance() {
        return new CustomOption();
    }

    /**
     * Returns a new ModelLinks that is not stored; setModelLinks is needed to make it this
     * config's links.
     */
    public ModelLinks getModelLinksInstance() {
        return new ModelLinks();
    }

    /**
     * One selectable attribute and its options; selectedOptionId is plain text, and nothing here
     * checks it against the ids in options.
     */
    public class Attribute {

        private String id = "";
        private String code = "";
        private String label = "";
        private String selectedOptionId = "";
        private ArrayList<Option> options = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSelectedOptionId() {
            return selectedOptionId;
        }

        public void setSelectedOptionId(String selectedOptionId) {
            this.selectedOptionId = selectedOptionId;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }

        /**
         * Option belongs to ModelConfig, not Attribute, so the new option's enclosing instance is
         * this attribute's ModelConfig; it is not added to options.
         */
        public Option getOptionInstance() {
            return new Option();
        }
    }

    /**
     * One value of an attribute: id, label, price and old price as text, image, parent id and an
     * array of product ids; parentId and oldPrice can only be set.
     */
    public class Option {

        private String id = "";
        private String label = "";
        private String price = "";
        private String optionImage = "";
        private String parentId = "";
        private String oldPrice = "";
        /**
         * An empty array until set, so getProducts is non-null by default.
         */
        private String[] products = new String[0];

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOptionImage() {
            return optionImage;
        }

        public void setOptionImage(String optionImage) {
            this.optionImage = optionImage;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String[] getProducts() {
            return products;
        }

        public void setProducts(String[] products) {
            this.products = products;
        }
    }

    /**
     * A custom option with id, title, type, a required marker, the selected option id, an order
     * that can only be set, and its list of ConfigOption choices.
     */
    public class CustomOption {

        private String optionId = "";
        private String title = "";
        private String type = "";
        /**
         * Kept as a String, not a boolean, so callers compare its text to decide whether it is
         * required.
         */
        private String isRequired = "";
        private String selectedOptionId = "";
        private String order = "";
        private ArrayList<ConfigOption> configOptions = new ArrayList<>();

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(String isRequired) {
            this.isRequired = isRequired;
        }

        public String getSelectedOptionId() {
            return selectedOptionId;
        }

        public void setSelectedOptionId(String selectedOptionId) {
            this.selectedOptionId = selectedOptionId;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public ArrayList<ConfigOption> getConfigOptions() {
            return configOptions;
        }

        public void setConfigOptions(ArrayList<ConfigOption> configOptions) {
            this.configOptions = configOptions;
        }

        /**
         * ConfigOption is also an inner class of ModelConfig, so the enclosing instance is this
         * option's ModelConfig; the result is not added to configOptions.
         */
        public ConfigOption getConfigOptionInstance() {
            return new ConfigOption();
        }
    }

    /**
     * One choice under a custom option: id, type id, title and price can be read; sku, default
     * title and price, price type and type can only be set.
     */
    public class ConfigOption {

        private String optionId = "";
        private String optionTypeId = "";
        private String title = "";
        private String price = "";
        private String sku = "";
        private String defaultTitle = "";
        private String defaultPrice = "";
        private String priceType = "";
        private String type = "";

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionTypeId() {
            return optionTypeId;
        }

        public void setOptionTypeId(String optionTypeId) {
            this.optionTypeId = optionTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Link settings: title, the selected link ids as one String, a purchasable flag and the list
     * of link options; this class does not split or join the ids.
     */
    public class ModelLinks {

        private String title = "";
        private String selectedLinkIds = "";
        /**
         * False until setPurchasable(true) is called.
         */
        private boolean purchasable;
        private ArrayList<ModelLinkOptions> modelLinkOptions = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSelectedLinkIds() {
            return selectedLinkIds;
        }

        public void setSelectedLinkIds(String selectedLinkIds) {
            this.selectedLinkIds = selectedLinkIds;
        }

        public boolean isPurchasable() {
            return purchasable;
        }

        public void setPurchasable(boolean purchasable) {
            this.purchasable = purchasable;
        }

        public ArrayList<ModelLinkOptions> getModelLinkOptions() {
            return modelLinkOptions;
        }

        public void setModelLinkOptions(ArrayList<ModelLinkOptions> modelLinkOptions) {
            this.modelLinkOptions = modelLinkOptions;
        }

        /**
         * Creates a ModelLinkOptions bound to the same ModelConfig; the caller must add it to
         * modelLinkOptions.
         */
        public ModelLinkOptions getModelLinkOptionsInstance() {
            return new ModelLinkOptions();
        }
    }

    /**
     * One link choice with id, title, price as text and a sample value, all starting as "".
     */
    public class ModelLinkOptions {

        private String id = "";
        private String title = "";
        private String price = "";
        private String sample = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }
    }
}
