/*
 * Looks up Indian STD codes by city and cities by code through two parallel arrays. Both
 * directions use a linear scan that returns the first match.
 */
package com.melrarel.numberlocator;

/**
 * STD codes of India's metros, large cities and state and union-territory capitals. cityName[i]
 * has the code cityCode[i].
 */
public class STDcodes {
	public static final String[] cityName = {
			"Delhi", "New Delhi", "Mumbai", "Kolkata", "Chennai", "Bengaluru", "Hyderabad", "Ahmedabad",
			"Pune", "Surat", "Jaipur", "Lucknow", "Kanpur", "Nagpur", "Indore", "Bhopal", "Patna",
			"Vadodara", "Ludhiana", "Agra", "Varanasi", "Amritsar", "Coimbatore", "Madurai", "Kochi",
			"Visakhapatnam", "Mysuru", "Noida", "Gurugram", "Amaravati", "Itanagar", "Dispur", "Guwahati",
			"Raipur", "Panaji", "Gandhinagar", "Chandigarh", "Shimla", "Ranchi", "Thiruvananthapuram",
			"Imphal", "Shillong", "Aizawl", "Kohima", "Bhubaneswar", "Gangtok", "Agartala", "Dehradun",
			"Port Blair", "Daman", "Silvassa", "Srinagar", "Jammu", "Leh", "Kavaratti", "Puducherry" };
	/**
	 * Kept as strings so the leading zero survives. Several codes are shared, such as "011" for
	 * Delhi and New Delhi and "0361" for Dispur and Guwahati, which is why getCity can return only
	 * the earliest city.
	 */
	public static final String[] cityCode = {
			"011", "011", "022", "033", "044", "080", "040", "079", "020", "0261", "0141", "0522", "0512",
			"0712", "0731", "0755", "0612", "0265", "0161", "0562", "0542", "0183", "0422", "0452", "0484",
			"0891", "0821", "0120", "0124", "0863", "0360", "0361", "0361", "0771", "0832", "079", "0172",
			"0177", "0651", "0471", "0385", "0364", "0389", "0370", "0674", "03592", "0381", "0135",
			"03192", "0260", "0260", "0194", "0191", "01982", "04896", "0413" };

	/** The city's STD code, or a text ending in "Not Found". */
	public static String getCode(String city) {
		for (int i = 0; i < cityName.length; i++) {
			if (cityName[i].equalsIgnoreCase(city))
				return cityCode[i];
		}
		return "Code Not Found";
	}

	/** The first city with this STD code, or a text ending in "Not Found". */
	public static String getCity(String code) {
		for (int i = 0; i < cityCode.length; i++) {
			// Exact comparison, unlike getCode: "141" does not find "0141", and "011" always gives
			// "Delhi", never "New Delhi".
			if (cityCode[i].equals(code))
				return cityName[i];
		}
		return "City Not Found";
	}
}
