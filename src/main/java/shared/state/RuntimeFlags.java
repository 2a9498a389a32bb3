package shared.state;

public class RuntimeFlags {
	// While set, VoucherRedeemEvent counts the events created
	public static boolean countEvents = false;
}
