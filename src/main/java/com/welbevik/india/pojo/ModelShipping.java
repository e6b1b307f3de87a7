/*
 * Holds a shipping response as a three-level tree: a message and a list of methods, each method
 * with a name, a code and a list of selectable values, and each value with a label, a value and a
 * rate held as text. Both nested classes are inner (non-static), so every instance is tied to an
 * enclosing ModelShipping. All lists start empty rather than null.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelShipping {

    private String message = "";
    private ArrayList<ShippingMethod> methods = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ShippingMethod> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<ShippingMethod> methods) {
        this.methods = methods;
    }

    /**
     * An inner ShippingMethod needs an enclosing ModelShipping, so code outside this class creates
     * one here instead of with new; the result is not added to methods.
     */
    public ShippingMethod getShippingMethodInstance() {
        return new ShippingMethod();
    }

    public class ShippingMethod {

        private String name = "";
        private String code = "";
        private ArrayList<MethodValue> methodValues = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ArrayList<MethodValue> getMethodValues() {
            return methodValues;
        }

        public void setMethodValues(ArrayList<MethodValue> methodValues) {
            this.methodValues = methodValues;
        }

        /**
         * Creates a MethodValue tied to the same ModelShipping that owns this method; like the
         * factory above, it does not add the value to methodValues.
         */
        public MethodValue getMethodValueInstance() {
            return new MethodValue();
        }
    }

    public class MethodValue {

        private String label = "";
        private String value = "";
        private String rate = "";

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
