/*
 * Serializable order model whose only content is the nested Delivery_info type. Delivery_info
 * holds a delivery code and company plus an array of Delivery_detail entries, and each entry holds
 * a content text with its op_time string. None of these classes has a setter.
 */
package com.garrovia.customer.Model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    public static class Delivery_info implements Serializable {
        private String delivery_code;
        private String delivery_company;
        private Delivery_detail[] delivery_detail_list;

        public String getDelivery_code() {
            return delivery_code;
        }

        public String getDelivery_company() {
            return delivery_company;
        }

        /**
         * Returns the stored array itself, and null when nothing filled it.
         */
        public Delivery_detail[] getDelivery_detail_list() {
            return delivery_detail_list;
        }

        public static class Delivery_detail implements Serializable {
            private String content;
            private String op_time;

            public String getContent() {
                return content;
            }

            public String getOp_time() {
                return op_time;
            }
        }
    }
}
