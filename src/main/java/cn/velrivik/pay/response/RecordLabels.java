/*
 * Exposes a shared, mutable table from transaction type codes to display labels.
 */
package cn.velrivik.pay.response;

import java.util.HashMap;

public class RecordLabels {
	
	public static HashMap<String, String> transactionTypes = new TransactionTypeMap();

}
