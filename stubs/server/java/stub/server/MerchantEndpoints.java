/*
 * Server stand-in (see stubs/server/README.md): merchants, their details and service network points.
 * Base data: data.json "merchants" (each with its CITYID, CHANNELID and BUSINESSID from "cities",
 * "channels" and "areas") and "networks". A merchant's MERCHANTICON is a full address, or a path
 * on this server, which serves no images: the app then keeps its placeholder.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MerchantEndpoints {

	private final PayServer server;

	MerchantEndpoints(final PayServer server) {
		this.server = server;
		// The search: city, keyword (name or address), channel, area, the range in metres around
		// the given position, ORDERBY "1" nearest / "2" best rated, paged by MAXRECORD and the
		// 1-based page STARTRECORD. curMerchID other than "0" leaves that merchant out.
		server.on("getMerchants.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String cityId = PayServer.need(request, "CITYID");
				String keywords = text(request, "KEYWORDS");
				String channelId = text(request, "CHANNELID");
				String areaId = text(request, "BUSINESSID");
				String range = text(request, "RANGE");
				String except = text(request, "curMerchID");
				double[] position = position(request);
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> merchant : list("merchants")) {
					if (!cityId.equals(merchant.get("CITYID"))
							|| (keywords.length() > 0 && !(((String) merchant.get("NAME")).contains(keywords)
									|| ((String) merchant.get("ADDR")).contains(keywords)))
							|| (channelId.length() > 0 && !channelId.equals(merchant.get("CHANNELID")))
							|| (areaId.length() > 0 && !areaId.equals(merchant.get("BUSINESSID")))
							|| except.equals(merchant.get("MERCHANTID"))) {
						continue;
					}
					if (position != null && range.length() > 0 && metres(merchant, position) > Double.parseDouble(range)) {
						continue;
					}
					found.add(item(merchant, position));
				}
				String orderBy = text(request, "ORDERBY");
				if ("1".equals(orderBy) && position != null) {
					sortByDistance(found, position);
				} else if ("2".equals(orderBy)) {
					Collections.sort(found, new Comparator<Map<String, Object>>() {
						@Override
						public int compare(Map<String, Object> a, Map<String, Object> b) {
							return Double.compare(Double.parseDouble((String) b.get("SCORE")), Double.parseDouble((String) a.get("SCORE")));
						}
					});
				}
				return page(found, request);
			}
		});
		// The other stores of the merchant's chain (MERCHHEADID) in the city, nearest first when
		// a position is given.
		server.on("getOtherMerchants.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String headId = PayServer.need(request, "MERCHHEADID");
				String merchantId = text(request, "MERCHANTID");
				String cityId = text(request, "CITYID");
				double[] position = position(request);
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> merchant : list("merchants")) {
					if (headId.equals(merchant.get("MERCHHEADID")) && !merchantId.equals(merchant.get("MERCHANTID"))
							&& (cityId.length() == 0 || cityId.equals(merchant.get("CITYID")))) {
						found.add(item(merchant, position));
					}
				}
				if (position != null) {
					sortByDistance(found, position);
				}
				return page(found, request);
			}
		});
		server.on("getMerchantDetail.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String merchantId = PayServer.need(request, "MERCHANTID");
				for (Map<String, Object> merchant : list("merchants")) {
					if (merchantId.equals(merchant.get("MERCHANTID"))) {
						Map<String, Object> reply = PayServer.reply();
						for (String key : new String[] { "MERCHHEADID", "MERCHANTID", "NAME", "DESC", "ADDR", "SCORE", "TEL",
								"MERCH_DISCOUNTNAME" }) {
							reply.put(key, merchant.get(key));
						}
						reply.put("MERCHANTICON", icon(merchant));
						reply.put("MERCHANTTYPE", name("channels", "CHANNELID", merchant.get("CHANNELID"), "CHANNELNAME"));
						reply.put("BUSINESSNAME", name("areas", "BUSINESSID", merchant.get("BUSINESSID"), "BUSINESSNAME"));
						return reply;
					}
				}
				throw new Refusal("商户不存在");
			}
		});
		server.on("getCardNetWorkList.do", new Endpoint() {
			@Override
			public Map<String, Object> handle(Map<String, Object> request) throws Refusal {
				String cityId = PayServer.need(request, "CITYID");
				List<Map<String, Object>> networks = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> network : list("networks")) {
					if (cityId.equals(network.get("CITYID"))) {
						networks.add(network);
					}
				}
				Map<String, Object> reply = PayServer.reply();
				reply.put("NETWORKS", networks);
				return reply;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) server.data.get(key);
	}

	private static String text(Map<String, Object> request, String key) {
		String value = PayServer.str(request, key);
		return value == null ? "" : value.trim();
	}

	/** The request's LONGITUDE/LATITUDE, or null when either is missing. */
	private static double[] position(Map<String, Object> request) throws Refusal {
		String longitude = text(request, "LONGITUDE");
		String latitude = text(request, "LATITUDE");
		if (longitude.length() == 0 || latitude.length() == 0) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(longitude), Double.parseDouble(latitude) };
		} catch (NumberFormatException e) {
			throw new Refusal("位置信息有误");
		}
	}

	/** Great-circle distance in metres from the position to the merchant. */
	private static double metres(Map<String, Object> merchant, double[] position) {
		double lat1 = Math.toRadians(position[1]);
		double lat2 = Math.toRadians(Double.parseDouble((String) merchant.get("LATITUDE")));
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble((String) merchant.get("LONGITUDE")) - position[0]);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A list row (MerchantItemVO keys), with DISTANCE when a position is given. */
	private Map<String, Object> item(Map<String, Object> merchant, double[] position) {
		Map<String, Object> item = PayServer.reply();
		for (String key : new String[] { "MERCHHEADID", "MERCHANTID", "CITYID", "NAME", "SCORE", "LONGITUDE", "LATITUDE", "ADDR",
				"DISCOUNT" }) {
			item.put(key, merchant.get(key));
		}
		item.put("MERCHANTICON", icon(merchant));
		item.put("MERCHANTTYPE", name("channels", "CHANNELID", merchant.get("CHANNELID"), "CHANNELNAME"));
		if (position != null) {
			long metres = Math.round(metres(merchant, position));
			item.put("DISTANCE", metres < 1000 ? metres + "米" : String.format("%.1f公里", metres / 1000.0));
		} else {
			item.put("DISTANCE", "");
		}
		return item;
	}

	/** The logo's address: a path is taken on this server, a full address as it is. */
	private String icon(Map<String, Object> merchant) {
		String icon = (String) merchant.get("MERCHANTICON");
		return icon.startsWith("http") ? icon : server.address() + icon;
	}

	private void sortByDistance(List<Map<String, Object>> found, final double[] position) {
		Collections.sort(found, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(metres(a, position), metres(b, position));
			}
		});
	}

	/** One page of the rows, with the count of all of them. */
	private static Map<String, Object> page(List<Map<String, Object>> found, Map<String, Object> request) throws Refusal {
		int max;
		int page;
		try {
			max = Integer.parseInt(PayServer.need(request, "MAXRECORD"));
			page = Integer.parseInt(PayServer.need(request, "STARTRECORD"));
		} catch (NumberFormatException e) {
			throw new Refusal("分页参数有误");
		}
		if (max < 1 || page < 1) {
			throw new Refusal("分页参数有误");
		}
		int from = (int) Math.min((long) (page - 1) * max, found.size());
		Map<String, Object> reply = PayServer.reply();
		reply.put("TOTALRECORD", String.valueOf(found.size()));
		reply.put("MERCHANTS", new ArrayList<Map<String, Object>>(found.subList(from, Math.min(from + max, found.size()))));
		return reply;
	}

	/** The name field of the base data row whose id field has the given value; "" when none. */
	private String name(String table, String idKey, Object id, String nameKey) {
		for (Map<String, Object> row : list(table)) {
			if (row.get(idKey).equals(id)) {
				return (String) row.get(nameKey);
			}
		}
		return "";
	}
}
