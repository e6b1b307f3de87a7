// Stand-in for the online store the app talks to (no real store server can be had here): a small
// store on com.sun.net.httpserver that keeps its catalogue, customers, sessions, carts, wishlists,
// addresses, orders, returns, reviews and notifications in memory, seeded from store-data.json,
// and answers each of the app's calls (POST /api/<call>, form-encoded) with JSON computed from that
// state. GET /media/<name>.png answers a plain one-colour picture for every image it names.
// Run alone: mvn -B test-compile exec:java (see README.md).
package com.welbevik.store;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StoreServer {

    public static final int DEFAULT_PORT = 8765;

    /** The most of one item a customer may buy. */
    private static final int MOST_PER_ITEM = 10;

    private final HttpServer server;
    /** The store's address; its images are under media/, its own pages beside them. */
    private final String baseUrl;
    private final String mediaUrl;
    private final JsonObject data;
    /** The store's "enable" switch: off, every call answers {"enable":false}. */
    private volatile boolean enabled = true;

    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final List<JsonObject> customers = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Cart> carts = new HashMap<>();
    private final Map<String, List<JsonObject>> wishlists = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> returns = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final Map<String, List<JsonObject>> notifications = new HashMap<>();
    private final Map<String, List<JsonObject>> designs = new HashMap<>();
    private final List<String> devices = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int nextId = 1000;

    /** A customer's or a guest's cart. */
    static class Cart {
        final String quoteId;
        final List<JsonObject> items = new ArrayList<>();
        String coupon = "", shippingMethod = "", payment = "", comment = "", deliveryDate = "", deliveryTime = "";
        JsonObject billing, shipping;

        Cart(String quoteId) {
            this.quoteId = quoteId;
        }
    }

    public StoreServer(int port) throws IOException {
        // The server listens on the loopback address, so only this machine can reach it, unlike a
        // real store, which is served on the network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        mediaUrl = baseUrl + "media/";
        // Every start loads the seed data from this resource again, and all later changes are held
        // only in memory, so they are lost when the server stops; a real store keeps its data.
        try (InputStream in = StoreServer.class.getResourceAsStream("/store-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement product : data.getAsJsonArray("products")) {
            products.put(str(product, "id"), product.getAsJsonObject());
        }
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            customers.add(customer.getAsJsonObject());
        }
        for (JsonElement review : data.getAsJsonArray("reviews")) {
            reviews.add(review.getAsJsonObject());
        }
        server.createContext("/api/", this::handleCall);
        server.createContext("/media/", this::handleMedia);
    }

    public StoreServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The messages sent through the contact form, newest last. */
    public synchronized List<JsonObject> getContactMessages() {
        return new ArrayList<>(messages);
    }

    /** A customer's last name as the store holds it. */
    public synchronized String getCustomerLastName(String email) {
        return str(find(email, null), "lastname");
    }

    /**
     * PayPal paying for a customer's cart, as only a test may make it: the store places the order,
     * paid, and PayPal ends on the page that shows it.
     */
    public synchronized String payWithPayPal(String email) {
        JsonObject customer = find(email, null);
        JsonObject order = placeOrder(cartOf(customer, Map.of()), customer, Map.of(), true);
        return baseUrl + "magemobcart_payment/true/order_detail/"
                + str(order, "increment_id") + "/" + str(order, "last_order_id");
    }

    /**
     * A gateway's page paying an order that waits for its payment, as only a test may make it; the
     * page ends on its success address, or on its failure address when nothing waits.
     */
    public synchronized String payOnline(String incrementId) {
        for (JsonObject order : orders) {
            if (str(order, "increment_id").equals(incrementId) && str(order, "status").equals("pending_payment")) {
                order.addProperty("status", "processing");
                return baseUrl + "pay/" + str(order, "payment") + "/" + incrementId + "/success";
            }
        }
        return baseUrl + "pay/" + incrementId + "/failure";
    }

    /** The ids of the products a customer wishes for. */
    public synchronized List<String> getWishlist(String email) {
        List<String> ids = new ArrayList<>();
        for (JsonObject item : wishlistOf(find(email, null))) ids.add(str(item, "product_id"));
        return ids;
    }

    /** Ships and delivers every order that waits, as the store's staff would. */
    public synchronized void completeOrders() {
        for (JsonObject order : orders) {
            if (!str(order, "status").equals("canceled")) order.addProperty("status", "complete");
        }
    }

    /** Every order placed, oldest first. */
    public synchronized List<JsonObject> getOrders() {
        return new ArrayList<>(orders);
    }

    /** Every return sent, oldest first, with the photos uploaded with it. */
    public synchronized List<JsonObject> getReturns() {
        return new ArrayList<>(returns);
    }

    /** Devices registered for push, by device id. */
    public synchronized List<String> getRegisteredDevices() {
        return new ArrayList<>(devices);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StoreServer(port).start();
        System.out.println("Stand-in store on http://localhost:" + port + "/api/");
    }

    // ------------------------------------------------------------------ transport

    private void handleCall(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = contentType.startsWith("multipart/")
                ? multipart(body, contentType) : form(new String(body, StandardCharsets.UTF_8));
        String answer;
        int code = 200;
        try {
            synchronized (this) {
                answer = enabled ? answer(call.replace("/", ""), params) : "{\"enable\":false}";
            }
        } catch (Exception e) {
            code = 500;
            answer = "{\"error\":\"" + e + "\"}";
        }
        if (answer == null) {
            code = 404;
            answer = "{\"error\":\"Unknown call " + call + "\"}";
        }
        send(exchange, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        // Any path under /media/ gets a picture, even one that no product or block names, whereas
        // a real web server answers a missing file with 404. The hue depends only on the path's
        // hash, so the same name always gives the same picture.
        float hue = (name.hashCode() & 0xffff) / 65535f;
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
        g.fillRect(0, 0, 320, 320);
        g.setColor(Color.getHSBColor(hue, 0.7f, 0.6f));
        g.fillOval(80, 80, 160, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The text parts of a multipart body, and its files as images, numbered from 1 with their count. */
    static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> params = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int images = 0;
        for (String part : text.split(Pattern.quote(boundary))) {
            Matcher name = Pattern.compile("name=\"([^\"]+)\"(; filename=\"[^\"]*\")?").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (!name.find() || start < 0) continue;
            String value = part.substring(start + 4, part.length() - 2);
            if (name.group(2) != null) {
                images++;
                params.put("image" + images, value);
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        params.put("images", String.valueOf(images));
        return params;
    }

    // ------------------------------------------------------------------ calls

    private String answer(String call, Map<String, String> p) {
        JsonObject customer = customer(p);
        switch (call) {
            case "getStoreDetails": return data.get("store").toString();
            case "getSecureSiteDetail": return "{\"success\":\"1\",\"dom\":\"\",\"message\":\"\",\"is_secured_url\":\"0\"}";
            case "registerDevice": return registerDevice(p);
            case "checkFormKey": return obj("form_key", str(data.get("store"), "form_key")).toString();
            case "getDashboard": return dashboard(p, customer);
            case "getCategories": return categories();
            case "performLogin": return login(p, find(p.get("email"), p.get("password")));
            case "performSocialLogin": return socialLogin(p);
            case "performRegistration": return register(p);
            case "performLogout": sessions.remove(p.get("session_id")); return status(true, "You are logged out.");
            case "forgotPassword": return forgotPassword(p);
            case "changePassword": return changePassword(p, customer);
            case "updateProfile": return updateProfile(p, customer);
            case "getAddressList": return addressList(customer);
            case "addUpdateAddress": return saveAddress(p, customer);
            case "deleteAddress": return deleteAddress(p, customer);
            case "getCountryList": return countries();
            case "getRegionList": return regions(p.get("country_id"));
            case "getSortingAttributes": return "{\"sort_by\":[\"name\",\"price\"],\"direction\":{\"name\":[\"asc\",\"desc\"],\"price\":[\"asc\",\"desc\"]}}";
            case "getProductList": return productList(p, customer);
            case "getViewMoreProducts": return viewMore(p, customer);
            case "getFilterAttributes": return filterAttributes(p.get("category_id"));
            case "getProductDetail": return productDetail(p, customer);
            case "checkZipCode": return zipCode(p.get("zipcode"));
            case "getProductReviews": return productReviews(p);
            case "getProductRatingAttributes": return ratingAttributes();
            case "addProductReview": return addReview(p);
            case "getWishList": return wishlist(customer, true, "");
            case "updateWishList": return updateWishlist(p, customer);
            case "clearWishList": return clearWishlist(customer);
            case "getShoppingCart": return cart(p, customer, "success", "");
            case "addToShoppingCart": return addToCart(p, customer);
            case "updateShoppingCart": return updateCart(p, customer);
            case "deleteShoppingCart": return deleteFromCart(p, customer);
            case "saveBillingAddress": return saveCheckoutAddress(p, customer, true);
            case "saveShippingAddress": return saveCheckoutAddress(p, customer, false);
            case "getShippingMethods": return shippingMethods();
            case "saveShippingMethod": return saveShippingMethod(p, customer);
            case "getDeliveryDates": return deliveryDates();
            case "saveDeliverySlot": return saveDeliverySlot(p, customer);
            case "getPaymentMethods": return paymentMethods();
            case "savePaymentMethod": return savePaymentMethod(p, customer);
            case "applyCouponCode": return applyCoupon(p, customer);
            case "saveOrder": return saveOrder(p, customer);
            case "getOrderConfirmation": return orderConfirmation(p, customer);
            case "getPaymentURL": return obj("payment_method", cartOf(p, customer).payment, "redirect", "").toString();
            case "getPayerId": return obj("token", p.get("token")).toString();
            case "getOrderList": return orderList(p, customer);
            case "getOrderDetails": return orderDetails(p, customer);
            case "cancelOrder": return cancelOrder(p, customer);
            case "reOrder": return reOrder(p, customer);
            case "getReturnList": return returnList(customer);
            case "getReturnProductDetail": return returnProductDetail(p, customer);
            case "saveReturnAddress": return saveReturnAddress(p, customer);
            case "submitReturn": return submitReturn(p);
            case "getAllNotification": return notificationList(customer, p);
            case "setReadStatus": return readNotification(p, customer);
            case "deleteNotification": return deleteNotification(p, customer);
            case "getByiProducts": return designList(customer);
            case "deleteByiProduct": return deleteDesign(p, customer);
            case "contactUs": return contactUs(p);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ customers

    private JsonObject customer(Map<String, String> p) {
        String id = sessions.get(nz(p.get("session_id")));
        return id == null ? null : customerById(id);
    }

    private JsonObject customerById(String id) {
        for (JsonObject customer : customers) {
            if (str(customer, "id").equals(id)) return customer;
        }
        return null;
    }

    private JsonObject find(String email, String password) {
        for (JsonObject customer : customers) {
            if (str(customer, "email").equalsIgnoreCase(nz(email))
                    && (password == null || str(customer, "password").equals(password))) return customer;
        }
        return null;
    }

    private String registerDevice(Map<String, String> p) {
        if (nz(p.get("device_id")).isEmpty() || nz(p.get("device_token")).isEmpty()) {
            return status(false, "The device id and token are needed.");
        }
        if (!devices.contains(p.get("device_id"))) devices.add(p.get("device_id"));
        // Only the device id is kept and the token is dropped, so nothing can be pushed to the
        // device; a real store needs the token to send its pushes.
        return status(true, "Device registered.");
    }

    private String login(Map<String, String> p, JsonObject customer) {
        if (customer == null) {
            return obj("status", false, "message", "Invalid login or password.").toString();
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, str(customer, "id"));
        // The guest's cart goes with the customer, as the store merges them at login.
        Cart guest = carts.remove(guestKey(p));
        if (guest != null) {
            cartOf(customer, p).items.addAll(guest.items);
        }
        return obj("status", true, "message", "", "welcome_text", "Hello, " + str(customer, "firstname"),
                "customer_id", str(customer, "id"), "session_id", session,
                "firstname", str(customer, "firstname"), "lastname", str(customer, "lastname"),
                "cart_count", String.valueOf(count(cartOf(customer, p))),
                "wishlist_count", String.valueOf(wishlistOf(customer).size()),
                "is_subscribed", customer.get("subscribed").getAsBoolean() ? "1" : "0").toString();
    }

    private String socialLogin(Map<String, String> p) {
        if (nz(p.get("email")).isEmpty()) return obj("status", false, "message", "An email is needed.").toString();
        JsonObject customer = find(p.get("email"), null);
        if (customer == null) {
            customer = newCustomer(p.get("firstname"), p.get("lastname"), p.get("email"), UUID.randomUUID().toString(), false);
        }
        return login(p, customer);
    }

    private String register(Map<String, String> p) {
        if (find(p.get("email"), null) != null) {
            return obj("status", false, "message", "There is already an account with this email address.").toString();
        }
        if (nz(p.get("password")).length() < 8) {
            return obj("status", false, "message", "The password needs at least 8 characters.").toString();
        }
        return login(p, newCustomer(p.get("firstname"), p.get("lastname"), p.get("email"), p.get("password"),
                "1".equals(p.get("is_subscribed"))));
    }

    private JsonObject newCustomer(String first, String last, String email, String password, boolean subscribed) {
        JsonObject customer = obj("id", String.valueOf(nextId++), "firstname", nz(first), "lastname", nz(last),
                "email", email, "password", password, "subscribed", subscribed);
        customer.add("addresses", new JsonArray());
        customers.add(customer);
        return customer;
    }

    /**
     * This only answers: no mail with a reset link is sent, whereas a real store sends one.
     */
    private String forgotPassword(Map<String, String> p) {
        return find(p.get("email"), null) == null
                ? status(false, "There is no account with this email address.")
                : status(true, "A link to reset your password was sent to " + p.get("email") + ".");
    }

    private String changePassword(Map<String, String> p, JsonObject customer) {
        if (customer == null) return status(false, "Please log in.");
        if (!str(customer, "password").equals(p.get("old_password"))) return status(false, "The old password is not valid.");
        if (!nz(p.get("new_password")).equals(p.get("confirm_password"))) return status(false, "The passwords do not match.");
        customer.addProperty("password", p.get("new_password"));
        return status(true, "The password is changed.");
    }

    private String updateProfile(Map<String, String> p, JsonObject customer) {
        if (customer == null) return status(false, "Please log in.");
        JsonObject owner = find(p.get("email"), null);
        if (owner != null && owner != customer) return status(false, "This email address is taken.");
        customer.addProperty("firstname", p.get("firstname"));
        customer.addProperty("lastname", p.get("lastname"));
        customer.addProperty("email", p.get("email"));
        customer.addProperty("subscribed", "1".equals(p.get("is_subscribed")));
        return status(true, "The profile is saved.");
    }

    // ------------------------------------------------------------------ addresses

    private String addressList(JsonObject customer) {
        JsonObject answer = new JsonObject();
        if (customer == null) return answer.toString();
        answer.add("basic_details", obj("entity_id", str(customer, "id"), "firstname", str(customer, "firstname"),
                "lastname", str(customer, "lastname"), "email", str(customer, "email")));
        answer.add("address_list", customer.getAsJsonArray("addresses"));
        return answer.toString();
    }

    private String saveAddress(Map<String, String> p, JsonObject customer) {
        if (customer == null) return status(false, "Please log in.");
        JsonArray addresses = customer.getAsJsonArray("addresses");
        JsonObject address = null;
        for (JsonElement a : addresses) {
            if (str(a, "address_id").equals(p.get("address_id"))) address = a.getAsJsonObject();
        }
        boolean isNew = address == null;
        if (isNew) {
            address = obj("address_id", String.valueOf(nextId++), "billing_type", addresses.size() == 0 ? 1 : 0,
                    "shipping_type", addresses.size() == 0 ? 1 : 0);
            addresses.add(address);
        }
        for (String key : new String[]{"firstname", "lastname", "street", "city", "region", "region_id", "postcode",
                "country", "country_id", "telephone"}) {
            address.addProperty(key, nz(p.get(key)));
        }
        return status(true, isNew ? "The address is added." : "The address is updated.");
    }

    private String deleteAddress(Map<String, String> p, JsonObject customer) {
        if (customer == null) return status(false, "Please log in.");
        JsonArray addresses = customer.getAsJsonArray("addresses");
        for (int i = 0; i < addresses.size(); i++) {
            if (str(addresses.get(i), "address_id").equals(p.get("address_id"))) {
                addresses.remove(i);
                return status(true, "The address is deleted.");
            }
        }
        return status(false, "There is no such address.");
    }

    private String countries() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("countries")) list.add(obj("value", str(c, "id"), "label", str(c, "name")));
        JsonObject answer = new JsonObject();
        answer.add("countries", list);
        return answer.toString();
    }

    private String regions(String countryId) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (!str(c, "id").equals(countryId)) continue;
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("regions")) {
                list.add(obj("region_id", str(r, "id"), "country_id", countryId, "code", str(r, "code"), "name", str(r, "name")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("regions", list);
        return answer.toString();
    }

    // ------------------------------------------------------------------ catalogue

    private String categories() {
        JsonObject answer = new JsonObject();
        for (JsonElement category : data.getAsJsonArray("categories")) addCategory(answer, category.getAsJsonObject());
        return answer.toString();
    }

    private void addCategory(JsonObject into, JsonObject category) {
        into.addProperty(str(category, "id"), str(category, "name"));
        JsonArray children = category.getAsJsonArray("children");
        if (children.size() > 0) {
            JsonObject subcats = new JsonObject();
            for (JsonElement child : children) addCategory(subcats, child.getAsJsonObject());
            into.add("subcats_" + str(category, "id"), subcats);
        }
    }

    private double price(JsonObject product) {
        return product.has("special_price") ? product.get("special_price").getAsDouble() : listPrice(product);
    }

    /** A group is listed at its lowest item's price, as a store lists it. */
    private double listPrice(JsonObject product) {
        if (!product.has("group")) return product.get("price").getAsDouble();
        double lowest = Double.MAX_VALUE;
        for (JsonElement id : product.getAsJsonArray("group")) lowest = Math.min(lowest, price(products.get(id.getAsString())));
        return lowest;
    }

    private String money(double amount) {
        return sign() + String.format(Locale.US, "%.2f", amount);
    }

    private String sign() {
        return str(data.getAsJsonObject("store").getAsJsonArray("stores").get(0), "currency_sign");
    }

    private String image(JsonObject product) {
        return mediaUrl + str(product, "sku") + ".png";
    }

    /** A product as the lists, the dashboard and the wishlist show it. */
    private JsonObject listProduct(JsonObject product, JsonObject customer) {
        JsonObject wish = wishItem(customer, str(product, "id"));
        double price = listPrice(product);
        int discount = product.has("special_price") ? (int) Math.round(100 * (price - price(product)) / price) : 0;
        JsonObject item = obj("id", str(product, "id"), "sku", str(product, "sku"), "name", str(product, "name"),
                "status", "1", "qty", str(product, "qty"), "in_stock", product.get("qty").getAsInt() > 0 ? "1" : "0",
                "price", money(price), "special_price", product.has("special_price") ? money(price(product)) : "",
                "image", image(product), "type", str(product, "type"), "is_wishlisted", wish != null,
                "wishlist_item_id", wish == null ? "" : str(wish, "wishlist_item_id"),
                "review_count", String.valueOf(reviewsOf(str(product, "id")).size()),
                "average_rating", String.valueOf(averageRating(str(product, "id"))),
                "has_options", product.has("options") || product.has("attributes") || product.has("links") ? "1" : "0",
                "has_custom_option", product.has("options"), "save_discount", discount,
                "warranty_key", "", "warranty_value", "");
        if (product.has("byi")) {
            item.addProperty("byi_url_id", str(product, "id"));
            item.addProperty("byi_url", baseUrl + "designer/" + str(product, "id"));
        }
        return item;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : products.values()) {
            if (product.getAsJsonArray("categories").contains(new Gson().toJsonTree(categoryId))) list.add(product);
        }
        return list;
    }

    private String productList(Map<String, String> p, JsonObject customer) {
        List<JsonObject> list;
        String search = nz(p.get("search")).trim().toLowerCase(Locale.ROOT);
        if (!search.isEmpty()) {
            list = new ArrayList<>();
            for (JsonObject product : products.values()) {
                if ((str(product, "name") + " " + str(product, "sku")).toLowerCase(Locale.ROOT).contains(search)) list.add(product);
            }
        } else {
            list = inCategory(nz(p.get("category_id")));
        }
        list.removeIf(product -> !matches(product, nz(p.get("filter"))));
        String sortBy = nz(p.get("sort_by"));
        if (!sortBy.isEmpty()) {
            Comparator<JsonObject> order = sortBy.equals("price")
                    ? Comparator.comparingDouble(this::price) : Comparator.comparing(product -> str(product, "name"));
            list.sort("desc".equals(p.get("sort_direction")) ? order.reversed() : order);
        }
        return page(list, p, customer);
    }

    /** A filter is [{"attribute_code":"color","option_id":"49,50"}]: a product matches every code. */
    private boolean matches(JsonObject product, String filter) {
        if (filter.isEmpty()) return true;
        for (JsonElement f : JsonParser.parseString(filter).getAsJsonArray()) {
            List<String> wanted = List.of(str(f, "option_id").split(","));
            boolean found = false;
            for (String[] option : options(product)) {
                if (option[0].equals(str(f, "attribute_code")) && wanted.contains(option[1])) found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    /** The filterable options of a product: its configurable options and its price band. */
    private List<String[]> options(JsonObject product) {
        List<String[]> list = new ArrayList<>();
        if (product.has("attributes")) {
            for (JsonElement a : product.getAsJsonArray("attributes")) {
                for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                    list.add(new String[]{str(a, "code"), str(o, "id"), str(o, "label")});
                }
            }
        }
        int band = (int) (price(product) / 500) * 500;
        list.add(new String[]{"price", String.valueOf(band), money(band) + " - " + money(band + 499.99)});
        return list;
    }

    private String filterAttributes(String categoryId) {
        Map<String, Map<String, String[]>> byCode = new LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject product : inCategory(nz(categoryId))) {
            for (String[] option : options(product)) {
                byCode.computeIfAbsent(option[0], k -> new LinkedHashMap<>()).put(option[1], option);
                counts.merge(option[0] + "/" + option[1], 1, Integer::sum);
            }
        }
        JsonArray attributes = new JsonArray();
        for (Map.Entry<String, Map<String, String[]>> code : byCode.entrySet()) {
            JsonArray options = new JsonArray();
            for (String[] option : code.getValue().values()) {
                options.add(obj("value", option[1], "label", option[2], "count", String.valueOf(counts.get(option[0] + "/" + option[1]))));
            }
            JsonObject attribute = obj("attribute_code", code.getKey(), "attribute_id", code.getKey());
            attribute.add("options", options);
            attributes.add(attribute);
        }
        JsonObject answer = new JsonObject();
        answer.add("attribute_options", attributes);
        return answer.toString();
    }

    private String viewMore(Map<String, String> p, JsonObject customer) {
        return page(ranked(p.get("list_type")), p, customer);
    }

    /** Best sellers by the number sold, new arrivals newest first. */
    private List<JsonObject> ranked(String listType) {
        List<JsonObject> list = new ArrayList<>(products.values());
        list.removeIf(product -> str(product, "type").equals("simple") && isChildOfGroup(str(product, "id")));
        String key = "best_seller".equals(listType) ? "sold" : "created";
        list.sort(Comparator.comparingInt((JsonObject product) -> product.get(key).getAsInt()).reversed());
        return list;
    }

    private boolean isChildOfGroup(String id) {
        for (JsonObject product : products.values()) {
            if (product.has("group") && product.getAsJsonArray("group").contains(new Gson().toJsonTree(id))) return true;
        }
        return false;
    }

    private String page(List<JsonObject> list, Map<String, String> p, JsonObject customer) {
        int limit = Math.max(1, Integer.parseInt(nz(p.get("limit")).isEmpty() ? "20" : p.get("limit")));
        int page = Math.max(1, Integer.parseInt(nz(p.get("page")).isEmpty() ? "1" : p.get("page")));
        JsonArray collection = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            collection.add(listProduct(list.get(i), customer));
        }
        JsonObject answer = new JsonObject();
        answer.add("productCollection", collection);
        answer.addProperty("current_page", String.valueOf(page));
        answer.addProperty("next_page", page * limit < list.size() ? String.valueOf(page + 1) : "0");
        answer.addProperty("item_count", String.valueOf(list.size()));
        return answer.toString();
    }

    private String dashboard(Map<String, String> p, JsonObject customer) {
        JsonObject answer = new JsonObject();
        answer.add("banners", blocks("banners", "bannerslider_id"));
        answer.add("offers", blocks("offers", "offerslider_id"));
        answer.add("featured_category_block", blocks("featured_category_block", "magemobcart_id"));
        answer.add("best_seller", collection(ranked("best_seller"), customer));
        answer.add("new_products", collection(ranked("new_arrival"), customer));
        answer.addProperty("color", str(data.get("store"), "color"));
        answer.addProperty("secondary_color", str(data.get("store"), "secondary_color"));
        boolean unread = false;
        for (JsonObject n : notificationsOf(customer, p)) unread |= !str(n, "is_read").equals("1");
        answer.addProperty("notification_count", unread);
        answer.addProperty("cart_count", String.valueOf(count(cartOf(p, customer))));
        return answer.toString();
    }

    private JsonArray blocks(String key, String idKey) {
        JsonArray list = new JsonArray();
        int i = 1;
        for (JsonElement block : data.getAsJsonArray(key)) {
            JsonObject b = block.getAsJsonObject().deepCopy();
            b.addProperty(idKey, String.valueOf(i));
            b.addProperty("filename", key + i + ".png");
            b.addProperty("filepath", mediaUrl + key + i + ".png");
            b.addProperty("status", 1);
            b.addProperty("is_showing", true);
            for (String k : new String[]{"category", "product_id", "url"}) if (!b.has(k)) b.addProperty(k, "");
            list.add(b);
            i++;
        }
        return list;
    }

    private JsonObject collection(List<JsonObject> list, JsonObject customer) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < Math.min(6, list.size()); i++) array.add(listProduct(list.get(i), customer));
        JsonObject answer = new JsonObject();
        answer.add("productCollection", array);
        return answer;
    }

    private JsonObject productBy(Map<String, String> p) {
        if (!nz(p.get("product_id")).isEmpty()) return products.get(p.get("product_id"));
        for (JsonObject product : products.values()) {
            if (str(product, "sku").equalsIgnoreCase(nz(p.get("sku")))) return product;
        }
        return null;
    }

    private String productDetail(Map<String, String> p, JsonObject customer) {
        JsonObject product = productBy(p);
        JsonObject answer = new JsonObject();
        JsonArray productdata = new JsonArray();
        answer.add("productdata", productdata);
        if (product == null) return answer.toString();
        JsonObject item = listProduct(product, customer);
        item.addProperty("short_description", str(product, "short_description"));
        item.addProperty("description", str(product, "description"));
        item.addProperty("additional_info", str(product, "additional_info"));
        item.addProperty("product_url", "https://welbevik.example/" + str(product, "sku"));
        item.addProperty("is_codchecker", true);
        JsonArray images = new JsonArray();
        images.add(image(product));
        images.add(mediaUrl + str(product, "sku") + "-2.png");
        item.add("all_images", images);
        productdata.add(item);
        JsonObject config = new JsonObject();
        config.addProperty("status", 1);
        config.addProperty("type", str(product, "type"));
        if (product.has("group")) {
            JsonArray group = new JsonArray();
            JsonArray associated = new JsonArray();
            for (JsonElement id : product.getAsJsonArray("group")) {
                JsonObject child = products.get(id.getAsString());
                group.add(obj("name", str(child, "name"), "price", money(price(child)), "is_in_stock",
                        child.get("qty").getAsInt() > 0 ? "1" : "0", "product_id", str(child, "id")));
                associated.add(obj("id", str(child, "id"), "sku", str(child, "sku"), "name", str(child, "name"),
                        "image", image(child), "status", "1", "qty", str(child, "qty"), "price", money(price(child))));
            }
            config.add("config", group);
            answer.add("associated_products_list", associated);
        } else if (product.has("attributes")) {
            JsonObject inner = new JsonObject();
            JsonArray keys = new JsonArray();
            JsonObject attributes = new JsonObject();
            for (JsonElement a : product.getAsJsonArray("attributes")) {
                keys.add(str(a, "id"));
                JsonObject attribute = a.getAsJsonObject().deepCopy();
                for (JsonElement o : attribute.getAsJsonArray("options")) {
                    o.getAsJsonObject().addProperty("price", str(o, "price"));
                    o.getAsJsonObject().addProperty("oldPrice", str(o, "price"));
                    o.getAsJsonObject().addProperty("image", mediaUrl + str(product, "sku") + "-" + str(o, "label") + ".png");
                }
                attributes.add(str(a, "id"), attribute);
            }
            inner.add("attribute_keys", keys);
            inner.add("attributes", attributes);
            config.add("config", inner);
        } else if (product.has("options")) {
            JsonObject custom = new JsonObject();
            for (JsonElement o : product.getAsJsonArray("options")) {
                JsonObject option = obj("title", str(o, "title"), "type", str(o, "type"), "is_required", str(o, "is_required"),
                        "order", str(o, "order"));
                JsonArray values = new JsonArray();
                for (JsonElement v : o.getAsJsonObject().getAsJsonArray("values")) {
                    values.add(obj("option_type_id", str(v, "option_type_id"), "option_id", str(o, "option_id"), "sku", "",
                            "default_title", str(v, "title"), "title", str(v, "title"), "default_price", str(v, "price"),
                            "price", str(v, "price"), "default_price_type", "fixed", "type", "fixed"));
                }
                option.add("config_option", values);
                custom.add(str(o, "option_id"), option);
            }
            JsonObject inner = new JsonObject();
            inner.add("custom_option", custom);
            config.add("config", inner);
        }
        if (product.has("links")) {
            JsonObject links = product.getAsJsonObject("links").deepCopy();
            for (JsonElement link : links.getAsJsonArray("link_details")) {
                if (!str(link, "sample").isEmpty()) link.getAsJsonObject().addProperty("sample", mediaUrl + str(link, "sample"));
            }
            config.add("links", links);
        }
        answer.add("config_data", config);
        return answer.toString();
    }

    private String zipCode(String zip) {
        JsonObject zipcodes = data.getAsJsonObject("zipcodes");
        if (nz(zip).isEmpty() || !zipcodes.has(zip)) {
            return obj("status", false, "message", "We do not deliver to " + nz(zip) + " yet.", "available", "0",
                    "estimated_time", "").toString();
        }
        return obj("status", true, "message", "Delivery is available.", "available", "Delivery is available at " + zip,
                "estimated_time", "It takes " + str(zipcodes, zip) + ".").toString();
    }

    // ------------------------------------------------------------------ reviews

    private List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : reviews) if (str(review, "product_id").equals(productId)) list.add(review);
        return list;
    }

    /** A review's ratings as a percentage (stars times 20). */
    private int rating(JsonObject review) {
        JsonObject ratings = review.getAsJsonObject("ratings");
        if (ratings.size() == 0) return 0;
        int sum = 0;
        for (String key : ratings.keySet()) sum += ratings.get(key).getAsInt();
        return sum * 20 / ratings.size();
    }

    private int averageRating(String productId) {
        List<JsonObject> list = reviewsOf(productId);
        int sum = 0;
        for (JsonObject review : list) sum += rating(review);
        return list.isEmpty() ? 0 : sum / list.size();
    }

    private String productReviews(Map<String, String> p) {
        List<JsonObject> all = reviewsOf(p.get("product_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : all) {
            int rating = rating(review);
            if ("pos".equals(p.get("filter")) && rating < 60 || "neg".equals(p.get("filter")) && rating >= 60) continue;
            list.add(review);
        }
        int limit = Integer.parseInt(nz(p.get("limit")).isEmpty() ? "5" : p.get("limit"));
        int page = Integer.parseInt(nz(p.get("page")).isEmpty() ? "1" : p.get("page"));
        JsonArray collection = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            JsonObject review = list.get(i);
            JsonObject item = new JsonObject();
            item.add("review", obj("review_id", String.valueOf(reviews.indexOf(review) + 1), "created_at", str(review, "created_at"),
                    "title", str(review, "title"), "detail", str(review, "detail"), "nickname", str(review, "nickname")));
            JsonArray details = new JsonArray();
            for (String key : review.getAsJsonObject("ratings").keySet()) {
                details.add(obj("rating_code", ratingCode(key), "option_value", review.getAsJsonObject("ratings").get(key).getAsString()));
            }
            item.add("rating_details", details);
            item.addProperty("average_rating", rating(review));
            collection.add(item);
        }
        JsonObject stars = new JsonObject();
        for (int star = 1; star <= 5; star++) stars.addProperty(String.valueOf(star), 0);
        for (JsonObject review : all) {
            String star = String.valueOf(Math.max(1, (rating(review) + 10) / 20));
            stars.addProperty(star, stars.get(star).getAsInt() + 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("reviewsCollection", collection);
        answer.addProperty("next_page", page * limit < list.size() ? String.valueOf(page + 1) : "");
        answer.addProperty("totalReviews", all.size());
        answer.add("star_wise_review", stars);
        return answer.toString();
    }

    private String ratingCode(String id) {
        for (JsonElement r : data.getAsJsonArray("ratings")) if (str(r, "id").equals(id)) return str(r, "code");
        return id;
    }

    /** Each rating takes options 1 to 5 (stars); an option id is rating id * 10 + stars. */
    private String ratingAttributes() {
        JsonArray list = new JsonArray();
        for (JsonElement r : data.getAsJsonArray("ratings")) {
            JsonArray options = new JsonArray();
            for (int star = 1; star <= 5; star++) {
                options.add(obj("option_id", String.valueOf(Integer.parseInt(str(r, "id")) * 10 + star), "option_value", String.valueOf(star)));
            }
            JsonObject rating = obj("rating_id", str(r, "id"), "rating_code", str(r, "code"));
            rating.add("rating_options", options);
            list.add(rating);
        }
        return list.toString();
    }

    private String addReview(Map<String, String> p) {
        if (!products.containsKey(nz(p.get("product_id")))) return status(false, "There is no such product.");
        if (nz(p.get("nickname")).isEmpty() || nz(p.get("title")).isEmpty() || nz(p.get("detail")).isEmpty()) {
            return status(false, "Please fill in every field.");
        }
        JsonObject ratings = new JsonObject();
        if (!nz(p.get("ratings")).isEmpty()) {
            JsonObject given = JsonParser.parseString(p.get("ratings")).getAsJsonObject();
            for (String ratingId : given.keySet()) ratings.addProperty(ratingId, given.get(ratingId).getAsInt() % 10);
        }
        JsonObject review = obj("product_id", p.get("product_id"), "nickname", p.get("nickname"), "title", p.get("title"),
                "detail", p.get("detail"), "created_at", today());
        review.add("ratings", ratings);
        reviews.add(review);
        return status(true, "Your review has been accepted.");
    }

    // ------------------------------------------------------------------ wishlist

    private List<JsonObject> wishlistOf(JsonObject customer) {
        return wishlists.computeIfAbsent(customer == null ? "" : str(customer, "id"), k -> new ArrayList<>());
    }

    private JsonObject wishItem(JsonObject customer, String productId) {
        if (customer == null) return null;
        for (JsonObject item : wishlistOf(customer)) if (str(item, "product_id").equals(productId)) return item;
        return null;
    }

    private String wishlist(JsonObject customer, boolean status, String message) {
        JsonObject answer = obj("status", status, "message", message);
        JsonArray list = new JsonArray();
        if (customer != null) {
            for (JsonObject item : wishlistOf(customer)) {
                JsonObject row = item.deepCopy();
                row.add("product_detail", listProduct(products.get(str(item, "product_id")), customer));
                list.add(row);
            }
        }
        answer.add("wishlistCollection", list);
        return answer.toString();
    }

    private String updateWishlist(Map<String, String> p, JsonObject customer) {
        if (customer == null) return wishlist(null, false, "Please log in.");
        if ("0".equals(p.get("action"))) {
            if (!products.containsKey(nz(p.get("product_id")))) return wishlist(customer, false, "There is no such product.");
            if (wishItem(customer, p.get("product_id")) == null) {
                wishlistOf(customer).add(obj("wishlist_item_id", String.valueOf(nextId++), "wishlist_id", str(customer, "id"),
                        "product_id", p.get("product_id"), "store_id", "1", "added_at", today(), "description", "", "qty", "1"));
            }
            return wishlist(customer, true, "Added to your wishlist.");
        }
        boolean removed = wishlistOf(customer).removeIf(item -> str(item, "wishlist_item_id").equals(p.get("wishlist_item_id"))
                || nz(p.get("wishlist_item_id")).isEmpty() && str(item, "product_id").equals(p.get("product_id")));
        return wishlist(customer, removed, removed ? "Removed from your wishlist." : "There is no such item.");
    }

    private String clearWishlist(JsonObject customer) {
        if (customer == null) return wishlist(null, false, "Please log in.");
        wishlistOf(customer).clear();
        return wishlist(customer, true, "Your wishlist is empty.");
    }

    // ------------------------------------------------------------------ cart

    private String guestKey(Map<String, String> p) {
        return "guest:" + nz(p.get("device_id"));
    }

    private Cart cartOf(Map<String, String> p, JsonObject customer) {
        return customer != null ? cartOf(customer, p) : carts.computeIfAbsent(guestKey(p), k -> new Cart(String.valueOf(nextId++)));
    }

    private Cart cartOf(JsonObject customer, Map<String, String> p) {
        return carts.computeIfAbsent("customer:" + str(customer, "id"), k -> new Cart(String.valueOf(nextId++)));
    }

    private int count(Cart cart) {
        int count = 0;
        for (JsonObject item : cart.items) count += item.get("qty").getAsInt();
        return count;
    }

    private double subtotal(Cart cart) {
        double sum = 0;
        for (JsonObject item : cart.items) sum += item.get("unit_price").getAsDouble() * item.get("qty").getAsInt();
        return sum;
    }

    private double discount(Cart cart) {
        JsonObject coupons = data.getAsJsonObject("coupons");
        return cart.coupon.isEmpty() ? 0 : subtotal(cart) * coupons.get(cart.coupon).getAsInt() / 100.0;
    }

    private double shipping(Cart cart) {
        for (JsonElement carrier : data.getAsJsonArray("shipping")) {
            for (JsonElement value : carrier.getAsJsonObject().getAsJsonArray("values")) {
                if (str(value, "value").equals(cart.shippingMethod)) return value.getAsJsonObject().get("rate").getAsDouble();
            }
        }
        return 0;
    }

    private boolean isVirtual(Cart cart) {
        for (JsonObject item : cart.items) if (!str(item, "type").equals("downloadable")) return false;
        return !cart.items.isEmpty();
    }

    private String cart(Map<String, String> p, JsonObject customer, String status, String message) {
        Cart cart = cartOf(p, customer);
        JsonObject answer = obj("quote_id", cart.quoteId, "status", status, "message", message,
                "cart_count", count(cart), "coupon_code", cart.coupon, "base_currency_code", "INR",
                "max_qty", MOST_PER_ITEM, "min_qty", 1, "qty_restriction", restriction(cart), "payment_url_android",
                cart.payment.startsWith("paypal") ? baseUrl + "paypal/express/start/" + cart.quoteId : "",
                "is_contain_virtual_product", isVirtual(cart) ? "1" : "0");
        double subtotal = subtotal(cart), discount = discount(cart), shipping = shipping(cart);
        answer.addProperty("base_grand_total", String.format(Locale.US, "%.2f", subtotal - discount + shipping));
        answer.add("totals", obj("subtotal", money(subtotal), "tax", money(0), "shipping", money(shipping),
                "discount", money(discount), "grand_total", money(subtotal - discount + shipping)));
        JsonObject items = new JsonObject();
        for (JsonObject item : cart.items) {
            JsonObject row = item.deepCopy();
            double unit = item.get("unit_price").getAsDouble();
            row.addProperty("price", money(unit));
            row.addProperty("row_total", money(unit * item.get("qty").getAsInt()));
            row.addProperty("is_wishlist", wishItem(customer, str(item, "product_id")) != null);
            row.addProperty("message", item.get("qty").getAsInt() > MOST_PER_ITEM ? "The most you may buy is " + MOST_PER_ITEM + "." : "");
            items.add(str(item, "item_id"), row);
        }
        // An empty cart has no items key: the app reads the item ids from its names.
        if (items.size() > 0) answer.add("items", items);
        return answer.toString();
    }

    /** What keeps the cart from checkout: an item past the most a customer may buy, else nothing. */
    private String restriction(Cart cart) {
        for (JsonObject item : cart.items) {
            if (item.get("qty").getAsInt() > MOST_PER_ITEM) return "You can buy at most " + MOST_PER_ITEM + " of " + str(item, "name") + ".";
        }
        return "";
    }

    private String addToCart(Map<String, String> p, JsonObject customer) {
        JsonObject product = products.get(nz(p.get("product_id")));
        if (product == null) return cart(p, customer, "error", "There is no such product.");
        Cart cart = cartOf(p, customer);
        int qty = Integer.parseInt(nz(p.get("qty")).isEmpty() ? "1" : p.get("qty"));
        if (product.has("group")) {
            JsonObject group = JsonParser.parseString(nz(p.get("super_group")).isEmpty() ? "{}" : p.get("super_group")).getAsJsonObject();
            int added = 0;
            for (String childId : group.keySet()) {
                int childQty = group.get(childId).getAsInt();
                if (childQty > 0 && products.containsKey(childId)) {
                    addItem(cart, products.get(childId), childQty, 0, "[]");
                    added++;
                }
            }
            if (added == 0) return cart(p, customer, "error", "Please choose a quantity of at least one product.");
        } else {
            if (product.get("qty").getAsInt() < qty) return cart(p, customer, "error", str(product, "name") + " is out of stock.");
            double extra = 0;
            JsonArray chosen = new JsonArray();
            String attributes = nz(p.get("super_attribute"));
            if (product.has("attributes")) {
                if (attributes.isEmpty()) return cart(p, customer, "error", "Please choose the product's options.");
                JsonObject picked = JsonParser.parseString(attributes).getAsJsonObject();
                for (JsonElement a : product.getAsJsonArray("attributes")) {
                    for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                        if (picked.has(str(a, "id")) && str(o, "id").equals(picked.get(str(a, "id")).getAsString())) {
                            extra += o.getAsJsonObject().get("price").getAsDouble();
                            chosen.add(obj("label", str(a, "label"), "value", str(o, "label")));
                        }
                    }
                }
            }
            if (product.has("links") && !attributes.isEmpty()) {
                JsonObject picked = JsonParser.parseString(attributes).getAsJsonObject();
                for (JsonElement link : product.getAsJsonObject("links").getAsJsonArray("link_details")) {
                    for (String key : picked.keySet()) {
                        if (picked.get(key).getAsString().equals(str(link, "id"))) {
                            extra += link.getAsJsonObject().get("price").getAsDouble();
                            chosen.add(obj("label", "Link", "value", str(link, "store_title")));
                        }
                    }
                }
            }
            if (product.has("options") && !nz(p.get("options")).isEmpty()) {
                JsonObject picked = JsonParser.parseString(p.get("options")).getAsJsonObject();
                for (JsonElement o : product.getAsJsonArray("options")) {
                    for (JsonElement v : o.getAsJsonObject().getAsJsonArray("values")) {
                        if (picked.has(str(o, "option_id")) && str(v, "option_type_id").equals(picked.get(str(o, "option_id")).getAsString())) {
                            extra += v.getAsJsonObject().get("price").getAsDouble();
                            chosen.add(obj("label", str(o, "title"), "value", str(v, "title")));
                        }
                    }
                }
            }
            addItem(cart, product, qty, extra, chosen.size() == 0 ? "[]" : chosen.toString());
        }
        return cart(p, customer, "success", str(product, "name") + " was added to your cart.");
    }

    private void addItem(Cart cart, JsonObject product, int qty, double extra, String options) {
        for (JsonObject item : cart.items) {
            if (str(item, "product_id").equals(str(product, "id")) && str(item, "options").equals(options)) {
                item.addProperty("qty", item.get("qty").getAsInt() + qty);
                return;
            }
        }
        cart.items.add(obj("item_id", String.valueOf(nextId++), "product_id", str(product, "id"), "name", str(product, "name"),
                "unit_price", price(product) + extra, "pimg", image(product), "qty", qty, "disAmount", "0",
                "options", options, "warranty_details", "[]", "links", "[]", "message", "", "type", str(product, "type")));
    }

    private JsonObject item(Cart cart, String itemId) {
        for (JsonObject item : cart.items) if (str(item, "item_id").equals(itemId)) return item;
        return null;
    }

    private String updateCart(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        if ("empty_cart".equals(p.get("action"))) {
            cart.items.clear();
            cart.coupon = "";
            return cart(p, customer, "success", "Your cart is empty.");
        }
        JsonObject quantities = JsonParser.parseString(nz(p.get("cart")).isEmpty() ? "{}" : p.get("cart")).getAsJsonObject();
        for (String itemId : quantities.keySet()) {
            JsonObject item = item(cart, itemId);
            if (item == null) return cart(p, customer, "error", "There is no such item in your cart.");
            int qty = Integer.parseInt(str(quantities.get(itemId), "qty"));
            if (qty < 1) return cart(p, customer, "error", "The quantity must be at least 1.");
            if (products.get(str(item, "product_id")).get("qty").getAsInt() < qty) {
                return cart(p, customer, "error", "The requested quantity is not available.");
            }
            item.addProperty("qty", qty);
        }
        return cart(p, customer, "success", "Your cart is updated.");
    }

    private String deleteFromCart(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        boolean removed = cart.items.removeIf(item -> str(item, "item_id").equals(p.get("item_id")));
        return cart(p, customer, removed ? "success" : "error", removed ? "The item is removed." : "There is no such item in your cart.");
    }

    private String applyCoupon(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        if ("1".equals(p.get("remove"))) {
            cart.coupon = "";
            return cart(p, customer, "success", "The coupon is removed.");
        }
        String code = nz(p.get("coupon_code")).trim().toUpperCase(Locale.ROOT);
        if (!data.getAsJsonObject("coupons").has(code)) {
            return cart(p, customer, "error", "The coupon code \"" + p.get("coupon_code") + "\" is not valid.");
        }
        cart.coupon = code;
        return cart(p, customer, "success", "The coupon " + code + " is applied.");
    }

    // ------------------------------------------------------------------ checkout

    private String saveCheckoutAddress(Map<String, String> p, JsonObject customer, boolean billing) {
        Cart cart = cartOf(p, customer);
        String json = nz(p.get(billing ? "billing" : "shipping"));
        if (cart.items.isEmpty()) return obj("status", "error", "message", "Your cart is empty.").toString();
        if (json.isEmpty()) return obj("status", "error", "message", "Please give an address.").toString();
        JsonObject address = JsonParser.parseString(json).getAsJsonObject();
        for (String key : new String[]{"firstname", "lastname", "city", "postcode", "country_id", "telephone"}) {
            if (str(address, key).isEmpty()) return obj("status", "error", "message", "The address needs its " + key + ".").toString();
        }
        if (billing) cart.billing = address;
        else cart.shipping = address;
        return billing ? cart(p, customer, "success", "") : obj("status", "success", "message", "").toString();
    }

    private String shippingMethods() {
        JsonObject methods = new JsonObject();
        for (JsonElement carrier : data.getAsJsonArray("shipping")) {
            JsonObject entry = obj("label", str(carrier, "label"));
            JsonArray values = new JsonArray();
            for (JsonElement v : carrier.getAsJsonObject().getAsJsonArray("values")) {
                values.add(obj("value", str(v, "value"), "label", str(v, "label"), "rate", money(v.getAsJsonObject().get("rate").getAsDouble())));
            }
            entry.add("values", values);
            methods.add(str(carrier, "code"), entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("shippingMethods", methods);
        return answer.toString();
    }

    private String saveShippingMethod(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        if (!shippingMethods().contains("\"" + p.get("shipping_method") + "\"")) {
            return cart(p, customer, "error", "Please choose a shipping method.");
        }
        cart.shippingMethod = p.get("shipping_method");
        return cart(p, customer, "success", "");
    }

    /** The next three days, each with a morning and an evening slot. */
    private String deliveryDates() {
        JsonObject dates = new JsonObject();
        SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.US), label = new SimpleDateFormat("EEE, d MMM", Locale.US);
        for (int day = 1; day <= 3; day++) {
            Date date = new Date(System.currentTimeMillis() + day * 86400000L);
            dates.addProperty(key.format(date), label.format(date));
        }
        JsonObject answer = new JsonObject();
        answer.add("date", dates);
        answer.add("time", obj("09:00-13:00", "9 AM to 1 PM", "16:00-20:00", "4 PM to 8 PM"));
        answer.addProperty("option_id", "1");
        return answer.toString();
    }

    private String saveDeliverySlot(Map<String, String> p, JsonObject customer) {
        // The app sends back the date and time labels it was offered.
        JsonObject offered = JsonParser.parseString(deliveryDates()).getAsJsonObject();
        if (!offered.getAsJsonObject("date").toString().contains(":\"" + p.get("delivery_date") + "\"")
                || !offered.getAsJsonObject("time").toString().contains(":\"" + p.get("delivery_time") + "\"")) {
            return status(false, "Please choose a delivery date and time.");
        }
        Cart cart = cartOf(p, customer);
        cart.deliveryDate = p.get("delivery_date");
        cart.deliveryTime = p.get("delivery_time");
        cart.comment = nz(p.get("comment"));
        return status(true, "");
    }

    private String paymentMethods() {
        JsonArray list = new JsonArray();
        for (JsonElement m : data.getAsJsonArray("payments")) {
            JsonObject method = obj("code", str(m, "code"), "title", str(m, "title"));
            if (m.getAsJsonObject().has("cards")) {
                JsonObject form = new JsonObject();
                form.add("Credit Card Type", m.getAsJsonObject().get("cards"));
                form.addProperty("ccv", "1");
                JsonObject html = new JsonObject();
                html.add("creditcard_form", form);
                method.add("html", html);
            } else {
                method.addProperty("html", "");
            }
            list.add(method);
        }
        return list.toString();
    }

    private String savePaymentMethod(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        JsonObject payment = JsonParser.parseString(nz(p.get("payment")).isEmpty() ? "{}" : p.get("payment")).getAsJsonObject();
        String method = str(payment, "method");
        if (!paymentMethods().contains("\"" + method + "\"") || method.isEmpty()) {
            return cart(p, customer, "error", "Please choose a payment method.");
        }
        if (method.equals("ccsave") && !luhn(str(payment, "cc_number"))) {
            return cart(p, customer, "error", "The card number is not valid.");
        }
        cart.payment = method;
        return cart(p, customer, "success", "");
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (digit < 0 || digit > 9) return false;
            if (twice) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
            twice = !twice;
        }
        return number.length() >= 12 && sum % 10 == 0;
    }

    private String saveOrder(Map<String, String> p, JsonObject customer) {
        Cart cart = cartOf(p, customer);
        if (cart.items.isEmpty()) return obj("status", "false", "message", "Your cart is empty.").toString();
        if (cart.billing == null) return obj("status", "false", "message", "Please give a billing address.").toString();
        if (!isVirtual(cart) && cart.shippingMethod.isEmpty()) {
            return obj("status", "false", "message", "Please choose a shipping method.").toString();
        }
        if (cart.payment.isEmpty()) return obj("status", "false", "message", "Please choose a payment method.").toString();
        return placeOrder(cart, customer, p, false).toString();
    }

    /** Turns the cart into an order; one paid online waits for its payment until a gateway pays it. */
    private JsonObject placeOrder(Cart cart, JsonObject customer, Map<String, String> p, boolean paid) {
        String entityId = String.valueOf(nextId++);
        String incrementId = "1000" + entityId;
        boolean online = List.of("paytm", "instamojo", "paykun_gateway", "paypal_express").contains(cart.payment);
        JsonObject order = obj("entity_id", entityId, "increment_id", incrementId, "customer_id",
                customer == null ? "" : str(customer, "id"), "status", paid ? "processing" : online ? "pending_payment" : "pending",
                "order_date", today(), "payment", cart.payment, "shipping_method", cart.shippingMethod,
                "subtotal", subtotal(cart), "discount", discount(cart), "shipping", shipping(cart),
                "quote_id", cart.quoteId, "comment", cart.comment, "delivery_date", cart.deliveryDate, "delivery_time", cart.deliveryTime);
        JsonArray items = new JsonArray();
        for (JsonObject item : cart.items) {
            items.add(item.deepCopy());
            JsonObject product = products.get(str(item, "product_id"));
            product.addProperty("qty", product.get("qty").getAsInt() - item.get("qty").getAsInt());
            product.addProperty("sold", product.get("sold").getAsInt() + item.get("qty").getAsInt());
        }
        order.add("items", items);
        order.add("billing", cart.billing);
        order.add("shipping_address", cart.shipping == null ? cart.billing : cart.shipping);
        orders.add(order);
        if (customer != null) {
            notificationsOf(customer, p).add(0, obj("notification_history_id", String.valueOf(nextId++), "type", "order",
                    "order_id", entityId, "order_increment_id", incrementId, "created_at", today(), "title", "",
                    "message", "Your order #" + incrementId + " is placed.", "is_read", "0"));
        }
        String base = baseUrl + "pay/";
        carts.values().remove(cart);
        return obj("status", "success", "message", "Your order is placed.", "last_order_id", entityId,
                "last_quote_id", cart.quoteId, "last_success_quote_id", cart.quoteId, "last_recurring_profile_ids", "",
                "increment_id", incrementId, "paytm_url", base + "paytm/" + incrementId,
                "instamojo_url", base + "instamojo/" + incrementId, "paykun_url", base + "paykun/" + incrementId);
    }

    private JsonObject order(String entityId, JsonObject customer) {
        for (JsonObject order : orders) {
            if ((str(order, "entity_id").equals(entityId) || str(order, "increment_id").equals(entityId))
                    && customer != null && str(order, "customer_id").equals(str(customer, "id"))) return order;
        }
        return null;
    }

    private String orderConfirmation(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("entity_id")), customer);
        if (order == null) return obj("status", false, "message", "There is no such order.").toString();
        return obj("status", true, "increment_id", str(order, "increment_id"), "entity_id", str(order, "entity_id")).toString();
    }

    // ------------------------------------------------------------------ orders

    private double total(JsonObject order) {
        return order.get("subtotal").getAsDouble() - order.get("discount").getAsDouble() + order.get("shipping").getAsDouble();
    }

    /** The links a downloadable item was bought with, each a JSON string, to be had once the order is complete. */
    private String downloads(JsonObject order, JsonObject item) {
        JsonObject product = products.get(str(item, "product_id"));
        JsonArray chosen = JsonParser.parseString(str(item, "options")).getAsJsonArray();
        JsonObject links = new JsonObject();
        for (JsonElement link : product.getAsJsonObject("links").getAsJsonArray("link_details")) {
            if (!chosen.contains(obj("label", "Link", "value", str(link, "store_title")))) continue;
            links.addProperty(str(link, "id"), obj("title", str(link, "store_title"), "no_of_down", "Unlimited",
                    "status", str(order, "status").equals("complete") ? "available" : "pending",
                    "downloadable_link", baseUrl + "downloads/" + str(order, "increment_id") + "/" + str(link, "id") + ".pdf").toString());
        }
        JsonArray info = new JsonArray();
        info.add(obj("label", str(product.get("links"), "title"), "links", links.toString()));
        return info.toString();
    }

    /** The carrier's page of a shipped order; one not yet shipped has none. */
    private String trackingUrl(JsonObject order) {
        return str(order, "status").equals("complete") ? baseUrl + "track/" + str(order, "increment_id") : "";
    }

    private int qty(JsonObject order) {
        int qty = 0;
        for (JsonElement item : order.getAsJsonArray("items")) qty += item.getAsJsonObject().get("qty").getAsInt();
        return qty;
    }

    private String orderList(Map<String, String> p, JsonObject customer) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders) {
            if (customer != null && str(order, "customer_id").equals(str(customer, "id"))) mine.add(0, order);
        }
        String offset = nz(p.get("offset"));
        int start = 0;
        for (int i = 0; i < mine.size() && !offset.isEmpty() && !offset.equals("0"); i++) {
            if (str(mine.get(i), "entity_id").equals(offset)) start = i + 1;
        }
        int limit = Integer.parseInt(nz(p.get("limit")).isEmpty() ? "10" : p.get("limit"));
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(mine.size(), start + limit); i++) {
            JsonObject order = mine.get(i);
            JsonArray images = new JsonArray();
            for (JsonElement item : order.getAsJsonArray("items")) images.add(str(item, "pimg"));
            JsonObject row = obj("order_name", str(order.getAsJsonArray("items").get(0), "name"), "entity_id", str(order, "entity_id"),
                    "increment_id", str(order, "increment_id"), "store_id", "1",
                    "customer_name", str(order.get("billing"), "firstname") + " " + str(order.get("billing"), "lastname"),
                    "status", str(order, "status"), "order_date", str(order, "order_date"), "grand_total", money(total(order)),
                    "toal_qty", String.valueOf(qty(order)), "tracking_url", trackingUrl(order));
            row.add("product_images", images);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderlistdata", list);
        return answer.toString();
    }

    private JsonObject address(JsonElement a) {
        return obj("name", str(a, "firstname") + " " + str(a, "lastname"), "street", a.getAsJsonObject().has("street")
                        && a.getAsJsonObject().get("street").isJsonArray() ? a.getAsJsonObject().getAsJsonArray("street").get(0).getAsString() : str(a, "street"),
                "city", str(a, "city"), "region", str(a, "region"), "postcode", str(a, "postcode"), "country", str(a, "country"),
                "telephone", str(a, "telephone"));
    }

    private String orderDetails(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("order_id")), customer);
        if (order == null) return "";
        JsonObject detail = new JsonObject();
        detail.add("basic_order_detail", obj("entity_id", str(order, "entity_id"), "increment_id", str(order, "increment_id"),
                "status", str(order, "status"), "order_date", str(order, "order_date"), "total_qty", String.valueOf(qty(order)),
                "grand_total", money(total(order)), "sub_total", money(order.get("subtotal").getAsDouble()),
                "discount", money(order.get("discount").getAsDouble()), "base_tax_amount", money(0), "tracking_url", trackingUrl(order)));
        detail.add("customer_detail", obj("customer_id", str(customer, "id"),
                "customer_name", str(customer, "firstname") + " " + str(customer, "lastname"), "customer_email", str(customer, "email")));
        detail.add("billing_address", address(order.get("billing")));
        detail.add("shipping_address", address(order.get("shipping_address")));
        detail.add("payment_info", obj("payment_method", paymentTitle(str(order, "payment"))));
        detail.add("shipping_info", obj("shipping_method", shippingTitle(str(order, "shipping_method")), "shipping_charge",
                money(order.get("shipping").getAsDouble())));
        JsonArray items = new JsonArray();
        for (JsonElement i : order.getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            double unit = item.get("unit_price").getAsDouble();
            items.add(obj("product_id", str(item, "product_id"), "name", str(item, "name"), "sku",
                    str(products.get(str(item, "product_id")), "sku"), "unit_price", money(unit), "ordered_qty", str(item, "qty"),
                    "row_total", money(unit * item.get("qty").getAsInt()), "options", str(item, "options"), "image", str(item, "pimg"),
                    "attribute_info", products.get(str(item, "product_id")).has("links") ? downloads(order, item)
                            : str(item, "options").equals("[]") ? "" : str(item, "options")));
        }
        detail.add("product_detail", items);
        String status = str(order, "status");
        detail.addProperty("is_invoice", status.equals("complete"));
        detail.addProperty("is_cancel", status.startsWith("pending"));
        detail.addProperty("is_email", true);
        detail.addProperty("is_reorder", true);
        detail.addProperty("is_return", status.equals("complete"));
        JsonObject answer = new JsonObject();
        answer.add("orderlistdata", detail);
        return answer.toString();
    }

    /** A shipping method as a store titles it: its carrier's label, then its own. */
    private String shippingTitle(String code) {
        for (JsonElement carrier : data.getAsJsonArray("shipping")) {
            for (JsonElement v : carrier.getAsJsonObject().getAsJsonArray("values")) {
                if (str(v, "value").equals(code)) return str(carrier, "label") + " - " + str(v, "label");
            }
        }
        return code;
    }

    private String paymentTitle(String code) {
        for (JsonElement m : data.getAsJsonArray("payments")) if (str(m, "code").equals(code)) return str(m, "title");
        return code;
    }

    private String cancelOrder(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("order_id")), customer);
        if (order == null) return status(false, "There is no such order.");
        if (!str(order, "status").startsWith("pending")) return status(false, "This order can no longer be canceled.");
        order.addProperty("status", "canceled");
        return status(true, "The order is canceled.");
    }

    private String reOrder(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("order_id")), customer);
        JsonArray answer = new JsonArray();
        if (order == null) return answer.toString();
        Cart cart = cartOf(p, customer);
        for (JsonElement i : order.getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            JsonObject product = products.get(str(item, "product_id"));
            boolean available = product.get("qty").getAsInt() >= item.get("qty").getAsInt();
            if (available) addItem(cart, product, item.get("qty").getAsInt(), item.get("unit_price").getAsDouble() - price(product), str(item, "options"));
            answer.add(obj("name", str(item, "name"), "status", available ? "success" : "error"));
        }
        return answer.toString();
    }

    // ------------------------------------------------------------------ returns

    private String returnList(JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonObject r : returns) {
            if (customer != null && str(r, "customer_id").equals(str(customer, "id"))) {
                JsonObject row = r.deepCopy();
                row.remove("items");
                row.remove("photos");
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("return_histoty", list);
        return answer.toString();
    }

    private String returnProductDetail(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("order_id")), customer);
        if (order == null) return "";
        JsonObject answer = new JsonObject();
        JsonObject billing = order.getAsJsonObject("billing");
        answer.add("customer_address", obj("firstname", str(billing, "firstname"), "lastname", str(billing, "lastname"),
                "telephone", str(billing, "telephone"), "street", address(billing).get("street").getAsString(), "city", str(billing, "city"),
                "region", str(billing, "region"), "postcode", str(billing, "postcode"), "email", str(customer, "email"),
                "entity_id", str(order, "entity_id"), "parent_id", str(order, "entity_id"), "region_id", str(billing, "region_id"),
                "country_id", str(billing, "country_id"), "prefix", "", "middlename", "", "suffix", "", "company", "", "fax", "",
                "country", str(billing, "country")));
        answer.addProperty("terms_condition", "<p>Unopened items can be returned within 30 days of delivery.</p>");
        JsonArray items = new JsonArray();
        JsonObject options = data.getAsJsonObject("return_options");
        for (JsonElement i : order.getAsJsonArray("items")) {
            JsonObject item = obj("product_id", str(i, "product_id"), "name", str(i, "name"),
                    "sku", str(products.get(str(i, "product_id")), "sku"), "image", str(i, "pimg"),
                    "ignore", !str(order, "status").equals("complete"),
                    "ignore_message", str(order, "status").equals("complete") ? "" : "Only delivered items can be returned.",
                    "item_id", str(i, "item_id"));
            item.add("reason", options.get("reason"));
            item.add("resolution", options.get("resolution"));
            item.add("condition", options.get("condition"));
            items.add(item);
        }
        answer.add("return_productdata", items);
        return answer.toString();
    }

    private String saveReturnAddress(Map<String, String> p, JsonObject customer) {
        JsonObject order = order(nz(p.get("order_id")), customer);
        if (order == null) return status(false, "There is no such order.");
        JsonObject billing = order.getAsJsonObject("billing");
        for (String key : new String[]{"firstname", "lastname", "street", "city", "region", "country", "postcode", "telephone"}) {
            billing.addProperty(key, nz(p.get(key)));
        }
        return status(true, "The return address is saved.");
    }

    /** The multipart upload of a new return (POST /api/submitReturn/). */
    private String submitReturn(Map<String, String> p) {
        JsonObject customer = customer(p);
        JsonObject order = order(nz(p.get("order_id")), customer);
        // Its answer is read by Gson into ModelStatus, whose status is a boolean.
        if (order == null) return obj("status", false, "message", "There is no such order.").toString();
        if (!"1".equals(p.get("agree_return_policy"))) return obj("status", false, "message", "Please agree to the return policy.").toString();
        JsonObject items = JsonParser.parseString(nz(p.get("items")).isEmpty() ? "{}" : p.get("items")).getAsJsonObject();
        if (items.size() == 0) return obj("status", false, "message", "Please choose the items to return.").toString();
        String rmaId = String.valueOf(nextId++);
        String page = baseUrl + "returns/" + rmaId;
        JsonObject r = obj("image", str(order.getAsJsonArray("items").get(0), "pimg"), "rma_id", rmaId,
                "order_increment_id", str(order, "increment_id"), "order_id", str(order, "entity_id"), "updated_at", today(),
                "status", "pending", "is_closed", "0", "manager_id", "", "customer_id", str(customer, "id"),
                "force_login", page, "url", page,
                "comment", nz(p.get("comment")), "images", p.get("images"));
        r.add("items", items);
        JsonArray photos = new JsonArray();
        for (int i = 1; p.containsKey("image" + i); i++) photos.add(p.get("image" + i));
        r.add("photos", photos);
        returns.add(r);
        return obj("status", true, "message", "Your return request #" + rmaId + " is sent.").toString();
    }

    // ------------------------------------------------------------------ notifications and designs

    private List<JsonObject> notificationsOf(JsonObject customer, Map<String, String> p) {
        String key = customer == null ? guestKey(p) : str(customer, "id");
        return notifications.computeIfAbsent(key, k -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement n : data.getAsJsonArray("notifications")) {
                JsonObject item = n.getAsJsonObject().deepCopy();
                item.addProperty("notification_history_id", String.valueOf(nextId++));
                item.addProperty("created_at", today());
                item.addProperty("is_read", "0");
                item.addProperty("filepath", "");
                list.add(item);
            }
            return list;
        });
    }

    private String notificationList(JsonObject customer, Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (JsonObject n : notificationsOf(customer, p)) items.add(n);
        JsonObject answer = new JsonObject();
        // An empty cart has no items key: the app reads the item ids from its names.
        if (items.size() > 0) answer.add("items", items);
        return answer.toString();
    }

    private String readNotification(Map<String, String> p, JsonObject customer) {
        for (JsonObject n : notificationsOf(customer, p)) {
            if (str(n, "notification_history_id").equals(p.get("notification_id"))) {
                n.addProperty("is_read", "1");
                return status(true, "");
            }
        }
        return status(false, "There is no such notification.");
    }

    private String deleteNotification(Map<String, String> p, JsonObject customer) {
        List<JsonObject> list = notificationsOf(customer, p);
        if ("1".equals(p.get("clear_all"))) {
            list.clear();
            return status(true, "All notifications are cleared.");
        }
        boolean removed = list.removeIf(n -> str(n, "notification_history_id").equals(p.get("notification_id")));
        return status(removed, removed ? "The notification is deleted." : "There is no such notification.");
    }

    private List<JsonObject> designsOf(JsonObject customer) {
        return designs.computeIfAbsent(customer == null ? "" : str(customer, "id"), k -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject product : products.values()) {
                if (product.has("byi") && customer != null) {
                    list.add(obj("design_id", String.valueOf(nextId++), "product_id", str(product, "id")));
                }
            }
            return list;
        });
    }

    private String designList(JsonObject customer) {
        JsonArray collection = new JsonArray();
        for (JsonObject design : designsOf(customer)) {
            JsonObject item = listProduct(products.get(str(design, "product_id")), customer);
            item.addProperty("design_id", str(design, "design_id"));
            item.addProperty("edit_url", baseUrl + "designer/" + str(design, "product_id") + "?design=" + str(design, "design_id"));
            collection.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("productCollection", collection);
        answer.addProperty("current_page", "1");
        answer.addProperty("next_page", "0");
        answer.addProperty("item_count", String.valueOf(collection.size()));
        return answer.toString();
    }

    private String deleteDesign(Map<String, String> p, JsonObject customer) {
        boolean removed = designsOf(customer).removeIf(d -> str(d, "design_id").equals(p.get("design_id")));
        return status(removed, removed ? "The design is deleted." : "There is no such design.");
    }

    private String contactUs(Map<String, String> p) {
        for (String key : new String[]{"name", "email", "comment"}) {
            if (nz(p.get(key)).trim().isEmpty()) return status(false, "Please fill in the " + key + ".");
        }
        // The message is only kept for getContactMessages, and no mail goes to the store as it
        // does from a real store's contact form.
        messages.add(obj("name", p.get("name"), "email", p.get("email"), "telephone", nz(p.get("telephone")), "comment", p.get("comment")));
        return status(true, "Thanks for contacting us. We will answer soon.");
    }

    // ------------------------------------------------------------------ JSON helpers

    private static String status(boolean ok, String message) {
        return obj("status", ok ? "success" : "false", "message", message).toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Number) object.addProperty((String) keyValues[i], (Number) value);
            else if (value instanceof Boolean) object.addProperty((String) keyValues[i], (Boolean) value);
            else if (value instanceof JsonElement) object.add((String) keyValues[i], (JsonElement) value);
            else object.addProperty((String) keyValues[i], value == null ? "" : value.toString());
        }
        return object;
    }
}
