package mapping.runtime;

// The server runs with the names the code asks for, so they are handed back as given
public class NameMapper {
	public static String mapClassName(String name) {
		return name;
	}

	public static String mapMethodName(String name, Class<?> owner, Class<?>[] parameterTypes) {
		return name;
	}
}
