// Part of the stand-in for the app's gateway, which can't be had: the entities the store keeps.
package standin.gateway;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Entities of the stand-in's store. Public fields, read straight from seed.json by Gson (missing
 * lists stay empty). Ids are numbers, except area codes and model liyIds.
 */
public final class Model {

    private Model() {
    }

    /** Province (parentCode "0"), city or district. open = listed by listOpenArea. */
    public static class Area {
        public String id;
        public String areaCode;
        public String cityCode;
        public String parentCode;
        public String name;
        public String shortName;
        public String pinyin;
        public String pinyinSecond;
        public boolean open;
    }

    /** A company: type 1 repair shop (buyer), type 2 seller. status 1 approved, 2 in review, 3 rejected. */
    public static class Party {
        public Long id;
        public String code;
        public String name;
        public String shortName;
        public int status;
        public int type;
        public int sourceType = 1;
        public String businessLicense;
        public String areaId;
        public String cityCode;
        public boolean enabled = true;
        public Date createTime;
        public Date authTime;
        // attestation fields
        public String businessLicenseImg;
        public String doorImg;
        public String legalPerson;
        public String legalMobilePhone;
        public String settlePerson;
        public String settleMobilePhone;
        public String areaName;
        public String address;
        public String contacts;
        public String contactsMobilePhone;
        public String reviewNotes;
        // seller fields
        public String phone;
        public List<Integer> settleTypeList = new ArrayList<>();
        public String remarks;
        /** Days an on-account (settle type 3) line may stay unpaid. */
        public int creditDays = 30;
    }

    /** A user and everything the store keeps per user. */
    public static class User {
        public Long id;
        public String userName;
        public String phone;
        public String password;
        public String nickName;
        public String headImgUrl;
        public Long partyId;
        public Date createTime;
        public boolean admin;
        public String role = "customer";
        public boolean enabled = true;

        public List<CartLine> cart = new ArrayList<>();
        public List<Favorite> favorites = new ArrayList<>();
        public List<UserCoupon> coupons = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<SearchRecord> searches = new ArrayList<>();
        /** Chosen shortcut menu ids in order; null = the default (first 7). */
        public List<Long> menus;
        /** Goods hidden from the often-bought list. */
        public Set<Long> hiddenOften = new LinkedHashSet<>();
        public Set<Long> readMessages = new LinkedHashSet<>();
        public List<Feedback> feedbacks = new ArrayList<>();
    }

    public static class CartLine {
        public Long id;
        public Long goodsId;
        public int quantity;
        public boolean selected = true;
        /** Promotion the line may join (null = none); usePromotion = the user switched it on. */
        public Long promotionId;
        public boolean usePromotion;
        /** Goods price when the line was added (a lower price now = "reduced"). */
        public BigDecimal joinPrice;
        public Date createTime;
    }

    public static class Favorite {
        public Long goodsId;
        public BigDecimal joinPrice;
        public Date createTime;
    }

    /** A coupon the user holds. status 0 unused, 1 used. */
    public static class UserCoupon {
        public Long id;
        public Long couponId;
        public int status;
        public Date receiveTime;
        public Date useTime;
    }

    public static class Address {
        public Long id;
        public String areaCode;
        public String areaName;
        public String detailAddress;
        public String receiveName;
        public String receivePhone;
        public boolean flag;
    }

    public static class SearchRecord {
        public Long id;
        public String content;
        public Date createTime;
    }

    public static class Feedback {
        public Long id;
        public Long tipId;
        public String content;
        public String imgs;
        public boolean flag;
        public Date createTime;
        public List<FeedbackRecord> records = new ArrayList<>();
    }

    public static class FeedbackRecord {
        public String content;
        public Date createTime;
        public int type;
    }

    public static class SuggestionTip {
        public Long id;
        public String name;
        public String type;
    }

    // ---- vehicles ----

    public static class CarBrand {
        public Long id;
        public String name;
        public String letters;
        public String imageUrl;
    }

    public static class CarFactory {
        public Long id;
        public Long brandId;
        public String name;
    }

    public static class CarSeries {
        public Long id;
        public Long factoryId;
        public String name;
    }

    /** A sales model; liyId is what goods fit and what the goods search filters on. */
    public static class CarModel {
        public String liyId;
        public Long seriesId;
        public String displacement;
        public String productionYear;
        public String salesName;
        public String salesVersion;
    }

    public static class Vin {
        public String vin;
        public String liyId;
    }

    // ---- goods ----

    public static class Category {
        public Long id;
        public Long parentId;
        public String name;
        public String code;
    }

    public static class Brand {
        public Long id;
        public String name;
        public String letters;
    }

    public static class Attr {
        public String name;
        public String value;
    }

    public static class Goods {
        public Long id;
        public String name;
        public Long brandId;
        public Long categoryId;
        public Long sellerId;
        public BigDecimal price;
        public int stock;
        public String goodsStyle;
        public String zxGroupId;
        /** Fits every vehicle (oil, batteries ...). */
        public boolean universal;
        public List<String> liyIds = new ArrayList<>();
        public List<Attr> attributes = new ArrayList<>();
        public List<String> banners = new ArrayList<>();
        public List<String> details = new ArrayList<>();
    }

    public static class Present {
        public Long id;
        public String name;
        public int type = 1;
        public int total;
        public int remainder;
    }

    /**
     * type 1 flash sale, 2 special price, 3 gift, 4 second-item discount. price = promotion price
     * (the goods price for a gift). condiType 1 by count, 2 by amount.
     */
    public static class Promotion {
        public Long id;
        public Long goodsId;
        public int type;
        public String name;
        public BigDecimal price;
        public int total;
        public int remainder;
        public int purchaseLimit;
        public String packageQuantity = "1";
        public int condiType = 1;
        public BigDecimal precondition = BigDecimal.ZERO;
        public Date startTime;
        public Date endTime;
        public List<Long> presentIds = new ArrayList<>();
    }

    /**
     * A coupon template of a seller. relateType 1 whole shop, 2 brands (relateIds = goods brand
     * ids), 3 goods (relateIds = goods ids). condiType 1 by count, 2 by amount.
     */
    public static class Coupon {
        public Long id;
        public Long partyId;
        public String title;
        public int type = 1;
        public BigDecimal denomination;
        public BigDecimal condi;
        public int condiType = 2;
        public int relateType = 1;
        public List<Long> relateIds = new ArrayList<>();
        public String relateNames = "";
        public String description = "";
        public Date startTime;
        public Date endTime;
    }

    // ---- home ----

    public static class Banner {
        public String group;
        public String title;
        public String imgPath;
        public String skipUrl;
    }

    public static class Menu {
        public Long id;
        public String type;
        public String flag;
        public String iconUrl;
        public String condiKey;
        public String condiValue;
    }

    /** The newest version offered: checkUpdate offers it only to an app with a lower version code. */
    public static class Version {
        /** Its version code; updateUrl null = nothing offered. */
        public int code;
        /** The file served at updateUrl (a path starting with "/app/download/"); null = 404. */
        public transient byte[] file;
        public String name;
        public String updateUrl;
        public int updateState;
        public String updateMessage;
    }

    /** msgType promotions / system_notice / trade_logistics; userId null = every user. */
    public static class Message {
        public Long id;
        public Long userId;
        public String msgType;
        public String title;
        public String content;
        public String contentType;
        public String imgUrl;
        public String skipTip;
        public String skipUrl;
        /** JSON text of SkipParam, e.g. {"orderId":12} or {"goodsIds":"1001"}. */
        public String skipParam;
        /** Status label shown beside a trade message. */
        public String comment;
        public Date sendTime;
    }

    // ---- orders ----

    /**
     * One order header per seller. Line status: 100 to pay, 200 to ship, 300 to receive,
     * 400 done, 500 cancelled. settleType 1 online, 2 cash on delivery, 3 on account.
     */
    public static class Order {
        public Long id;
        public Long userId;
        public Long buyerPartyId;
        public Long sellerPartyId;
        public Date createTime;
        public int settleType = 1;
        public String orderType = "1";
        public boolean invoice;
        public String remarks;
        public Long addressId;
        public String receivingAddress;
        public String receivingUserName;
        public String receivingPhone;
        public List<OrderLine> lines = new ArrayList<>();
    }

    public static class OrderLine {
        public Long id;
        public Long goodsId;
        public String goodsName;
        public Long brandId;
        public int quantity;
        public int finalQuantity;
        /** Goods price when ordered. */
        public BigDecimal unitPriceStalls;
        /** Price paid per piece (the promotion price when one was used). */
        public BigDecimal unitPriceReal;
        public int status;
        /** 0 unpaid, 1 paid, 2 refunded. */
        public int payStatus;
        public Long promotionId;
        /** The user coupon (UserCoupon.id) used on the order; its discount is spread over the lines. */
        public Long couponCustomId;
        public BigDecimal discountCoupon = BigDecimal.ZERO;
        public BigDecimal discountPromotion = BigDecimal.ZERO;
        public Long giftId;
        public String remarkGift;
        public Date submitTime;
        public Date payTime;
        public Date deliverTime;
        public Date finalTime;
        public Date cancelTime;
        /** Why the line was cancelled. */
        public String remarkReject;
    }

    /**
     * A return request for lines of one order. Each line has its own state: 200 in progress
     * (stage 待审核 / 待退货 / 待退款), 400 returned, 500 withdrawn by the buyer, 502 rejected.
     */
    public static class ReturnOrder {
        public Long id;
        public Long userId;
        /** The order (header) the returned lines belong to. */
        public Long orderId;
        public Long sellerPartyId;
        public Date createTime;
        /** 1 wrong model, 2 damaged package, 3 late delivery, 4 other (remarkReturn). */
        public int returnType;
        public String remarkReturn;
        public List<String> pictures = new ArrayList<>();
        public List<ReturnLine> lines = new ArrayList<>();
    }

    public static class ReturnLine {
        public Long id;
        /** The returned order line. */
        public Long orderLineId;
        public int quantity;
        public int status = 200;
        public String stage = "待审核";
        public String remarkReject;
        public Date finishTime;
    }

    // ---- ERP ----

    /** A dictionary entry of the ERP pickers (dic/queryDicList). */
    public static class Option {
        public String id;
        public String name;
    }

    public static class ErpMenu {
        public String id;
        public String flag;
        public String iconUrl;
    }

    /** A group of the full ERP menu. */
    public static class ErpMenuGroup {
        public String name;
        public List<ErpMenu> menus = new ArrayList<>();
    }

    public static class Employee {
        public Long id;
        public String name;
        /** 0 in service, 1 left. */
        public int departure;
    }

    public static class CardModel {
        public Long id;
        public String name;
        public BigDecimal price;
        public int departure;
    }

    /** An ERP customer. */
    public static class ErpClient {
        public Long id;
        public String code;
        public String name;
        public String phone;
        public String sex;
        public String type;
        public String partyId;
        public String address;
        public String birthdate;
        public String certificateType;
        public String certificateNo;
        public String exclusiveConsultant;
        public String licenceExpireTime;
        public String memberNumber;
        public String qq;
        public String wechat;
        public String remark;
        public Date createTime;
        public List<Long> fileIds = new ArrayList<>();
    }

    /** An ERP vehicle card; clientId links its owner. */
    public static class ErpVehicle {
        public Long id;
        public String licensePlate;
        public String vinCode;
        public String vehicleTypeName;
        public String vehicleCategory;
        public String engineNumber;
        public String brandLogo;
        public Long clientId;
        public String remark;
        public Date createTime;
        public List<Long> fileIds = new ArrayList<>();
    }

    /** A vehicle arrival (arrival-store/save). */
    public static class Arrival {
        public Long id;
        public Long userId;
        public String arrivalMileage;
        public String arrivalOil;
        public Date createTime;
    }

    /** An uploaded file, served back at /files/{id}. */
    public static class StoredFile {
        public Long id;
        public String name;
        public String contentType;
        public byte[] bytes;
    }
}
