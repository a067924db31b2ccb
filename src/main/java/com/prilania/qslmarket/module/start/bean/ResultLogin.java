/*
 * Login response bean: data carries a token and the login account, which nests member details such
 * as ids, names, navigation hints and proof status.
 */
package com.prilania.qslmarket.module.start.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.io.Serializable;

public class ResultLogin extends BasicBean {

    public DataBean data;

    public static class DataBean {

        public String token;
        /**
         * loginType : 0
         * member : null
         * token : null
         */

        public LoginAccountBean loginAccount;

        /**
         * LoginAccountBean and the nested MemberBean implement Serializable, so the account can be
         * written out with Java serialization; DataBean and the outer bean do not.
         */
        public static class LoginAccountBean implements Serializable{

            public int loginType;

            public String mobile;

            /**
             * backToAuditingPage : false
             * backToProveTypePage : false
             * cricUserId : null
             * name : null
             * naviPage : null
             * nickName : 佚名
             * proveStatus : 0
             * proveType : null
             * sex : null
             */

            public MemberBean member;


            public static class MemberBean implements Serializable{

                public boolean backToAuditingPage;

                public boolean backToProveTypePage;

                /**
                 * Fields typed Object here and below accept any value, so code reading them must
                 * check the runtime type first.
                 */
                public Object cricUserId;

                public String memberId;

                public String mobile;

                public String name;

                public String naviPage;

                public String nickName;

                public int proveStatus;

                public Object proveType;

                public String publicKey;
                
                public Object sex;

                public Object avatarUrl;
            }

        }
    }
}
