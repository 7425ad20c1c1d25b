package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of party/customer/auth: the submitted party.
 */
public class AttestationEntity extends PublicEntity<PartyData.DataBean> {
}
