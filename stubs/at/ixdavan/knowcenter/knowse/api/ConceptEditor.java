// Stand-in for the surrounding framework's concept editor. A concept of a kcuico type is a proxy
// that keeps what its setters set and returns it from its getters (an unset set is empty); the
// model holds one proxy for each URI, so two handles of one concept are equal.
package at.ixdavan.knowcenter.knowse.api;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ConceptEditor {
	private final ConceptModel model;

	ConceptEditor(ConceptModel model) {
		this.model = model;
	}

	/** Throws when no concept of that type is stored under the URI. */
	public <T> T get(Class<T> type, URI uri) throws Exception {
		Object concept = model.concepts.get(uri.toString());
		if (!type.isInstance(concept)) {
			throw new Exception("no " + type.getSimpleName() + " " + uri);
		}
		return type.cast(concept);
	}

	public <T> List<T> getAll(Class<T> type) {
		return model.concepts.values().stream().filter(type::isInstance).map(type::cast).toList();
	}

	public <T> T create(Class<T> type) {
		return create(type, model.createURI(type.getSimpleName() + "-" + UUID.randomUUID()));
	}

	public <T> T create(Class<T> type, URI uri) {
		Map<String, Object> values = new HashMap<String, Object>();
		Object concept = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					String name = method.getName();
					switch (name) {
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return uri.toString();
					}
					// setHasX(value) keeps the value that getHasX() returns
					if (name.startsWith("set")) {
						values.put(name.substring(3), args[0]);
						return null;
					}
					Object value = values.get(name.substring(3));
					return value == null && method.getReturnType() == Set.class ? new HashSet<Object>() : value;
				});
		model.concepts.put(uri.toString(), concept);
		return type.cast(concept);
	}

	public void addStatement(URI subject, URI predicate, URI object) {
		model.statements.add(new Statement(subject, predicate, object, null));
	}

	public void addStatement(URI subject, URI predicate, Literal object, URI context) {
		model.statements.add(new Statement(subject, predicate, object, context));
	}

	/** Removes the statements that getStatement finds with the same arguments. */
	public void removeStatement(URI subject, URI predicate, Object object, URI context) {
		model.statements.removeAll(getStatement(subject, predicate, object, context));
	}

	/** The statements in the order added; a null argument matches anything. */
	public ArrayList<Statement> getStatement(URI subject, URI predicate, Object object, URI context) {
		Object[] pattern = { subject, predicate, object, context };
		ArrayList<Statement> found = new ArrayList<Statement>();
		for (Statement statement : model.statements) {
			boolean matches = true;
			for (int i = 0; i < pattern.length; i++) {
				matches &= pattern[i] == null || pattern[i].toString().equals(String.valueOf(statement.parts[i]));
			}
			if (matches) {
				found.add(statement);
			}
		}
		return found;
	}
}
