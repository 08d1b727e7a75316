/*
 * Searches a fixed in-memory table of Beijing and Shanghai places by city, ignoring a trailing 市,
 * and by keyword in the name or address, returning up to max results; Baidu's own place search
 * instead queries its online service, which covers all cities.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in data for the Baidu place search: a small place list (city|name|address|latitude|longitude)
 * for the cities the API stand-in serves, searched by city and keyword.
 */
class PlaceTable {

    private static final String[] PLACES = {
            "北京|天安门广场|北京市东城区东长安街|39.908720|116.397499",
            "北京|王府井百货大楼|北京市东城区王府井大街255号|39.914893|116.410825",
            "北京|国贸商城|北京市朝阳区建国门外大街1号|39.909320|116.459907",
            "北京|三里屯太古里|北京市朝阳区三里屯路19号|39.934311|116.454710",
            "北京|朝阳公园|北京市朝阳区朝阳公园南路1号|39.942700|116.478400",
            "北京|望京SOHO|北京市朝阳区望京街10号|39.996400|116.481000",
            "北京|国家体育场(鸟巢)|北京市朝阳区国家体育场南路1号|39.992900|116.396500",
            "北京|西单大悦城|北京市西城区西单北大街131号|39.911300|116.373700",
            "北京|中关村广场购物中心|北京市海淀区中关村大街19号|39.983700|116.316400",
            "北京|五道口购物中心|北京市海淀区成府路28号|39.992700|116.337900",
            "北京|颐和园|北京市海淀区新建宫门路19号|39.999900|116.275500",
            "北京|北京南站|北京市丰台区永外大街车站路12号|39.865200|116.378600",
            "北京|北京西站|北京市丰台区莲花池东路118号|39.894900|116.322200",
            "上海|人民广场|上海市黄浦区人民大道120号|31.231700|121.473700",
            "上海|外滩|上海市黄浦区中山东一路|31.240000|121.490000",
            "上海|南京路步行街|上海市黄浦区南京东路|31.236000|121.480000",
            "上海|新天地|上海市黄浦区太仓路181弄|31.219600|121.475200",
            "上海|东方明珠广播电视塔|上海市浦东新区世纪大道1号|31.239700|121.499800",
            "上海|陆家嘴正大广场|上海市浦东新区陆家嘴西路168号|31.236500|121.497700",
            "上海|世纪公园|上海市浦东新区锦绣路1001号|31.215500|121.551000",
            "上海|静安寺|上海市静安区南京西路1686号|31.223600|121.445600",
            "上海|上海火车站|上海市静安区秣陵路303号|31.249600|121.455500",
            "上海|港汇恒隆广场|上海市徐汇区虹桥路1号|31.195500|121.437500",
            "上海|中山公园|上海市长宁区长宁路780号|31.220900|121.416500",
            "上海|上海虹桥站|上海市闵行区申贵路1500号|31.194400|121.320700",
            "上海|五角场万达广场|上海市杨浦区邯郸路600号|31.300000|121.514300",
    };

    /**
     * Places in the city (a trailing "市" on either name is ignored) whose name or address holds the
     * keyword, at most max of them.
     */
    static List<PoiInfo> find(String city, String keyword, int max) {
        List<PoiInfo> found = new ArrayList<>();
        if (city == null || keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String wantedCity = cityKey(city);
        String key = keyword.trim().toLowerCase();
        for (String row : PLACES) {
            if (found.size() >= max) {
                break;
            }
            String[] f = row.split("\\|");
            if (!cityKey(f[0]).equals(wantedCity)) {
                continue;
            }
            if (f[1].toLowerCase().contains(key) || f[2].toLowerCase().contains(key)) {
                PoiInfo info = new PoiInfo();
                info.city = f[0];
                info.name = f[1];
                info.address = f[2];
                info.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                found.add(info);
            }
        }
        return found;
    }

    private static String cityKey(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
