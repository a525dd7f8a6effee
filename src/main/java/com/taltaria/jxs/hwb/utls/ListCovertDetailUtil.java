/*
 * Copies a ProduceInfo field by field into a new ProduceDetail, keeping id, number, name, stock,
 * both price pairs and the purchase cap.
 */
package com.taltaria.jxs.hwb.utls;

import com.taltaria.jxs.hwb.model.index.Advert;
import com.taltaria.jxs.hwb.model.product.ProduceDetail;
import com.taltaria.jxs.hwb.model.product.ProduceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 将产品列表信息转换为产品详情
 */
public class ListCovertDetailUtil {
    public static ProduceDetail convert(ProduceInfo pro) {
        ProduceDetail produceDetail = new ProduceDetail();
        produceDetail.setId(pro.getPId());
        produceDetail.setPNum(pro.getPNum());
        produceDetail.setPName(pro.getPName());
        produceDetail.setStock(pro.getStock());
        // The single list image becomes a one-element head image list, so code reading
        // getHeadImgs().get(0) sees it.
        List<Advert> Img = new ArrayList<>();
        Img.add(new Advert(pro.getImg()));
        produceDetail.setHeadImgs(Img);
        produceDetail.setWholesale(pro.getWholesale());
        produceDetail.setZKWholesale(pro.getZKWholesale());
        produceDetail.setPrice(pro.getPrice());
        produceDetail.setZKPrice(pro.getZKPrice());
        produceDetail.setMaxPay(pro.getMaxPay());

        return produceDetail;
    }

}
