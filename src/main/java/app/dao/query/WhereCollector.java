/*
 * Gathers where conditions for one DAO and renders them into SQL text plus an ordered parameter
 * list. addConditions checks and stores conditions. appendConditions writes the stored ones in
 * insertion order, with a separator between each pair. combine builds one parenthesized condition
 * from two or more conditions joined by a given operator, so the result can be nested or stored.
 * Property conditions are checked against the DAO's property list only when a DAO is present.
 */
package app.dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.greendao.AbstractDao;
import com.xiaomi.greendao.DaoException;
import com.xiaomi.greendao.Property;
import com.xiaomi.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/** Collects {@link WhereCondition}s. */
public class WhereCollector<T> {
	public final List<WhereCondition> conditions;
	public final AbstractDao<T, ?> dao;
	public final String tablePrefix;

	public WhereCollector(AbstractDao<T, ?> dao, String tablePrefix) {
		this.dao = dao;
		this.tablePrefix = tablePrefix;
		this.conditions = new ArrayList<>();
	}

	/**
	 * The builder starts with a fixed prefix and ends with ')'; each sub-condition is rendered
	 * with tablePrefix, and its parameters are appended in the same order. For example, three
	 * conditions with " OR " give prefix, c1, OR, c2, OR, c3, then ')'.
	 */
	public WhereCondition combine(final String sqlOperatorSeparator, final WhereCondition cond1, final WhereCondition cond2, final WhereCondition... condN) {
		StringBuilder combinedSql = new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 23));
		final List<Object> combinedParameters = new ArrayList<>();
		appendCondition(combinedSql, combinedParameters, cond1);
		combinedSql.append(sqlOperatorSeparator);
		appendCondition(combinedSql, combinedParameters, cond2);
		// An empty condN yields a combination of exactly two conditions.
		for (WhereCondition whereCondition : condN) {
			combinedSql.append(sqlOperatorSeparator);
			appendCondition(combinedSql, combinedParameters, whereCondition);
		}
		combinedSql.append(')');
		return new WhereCondition.StringCondition(combinedSql.toString(), combinedParameters.toArray());
	}

	/**
	 * Matching uses identity (==), not equals, so only the DAO's own Property instances pass; with
	 * a null dao nothing is checked.
	 */
	public void checkProperty(final Property property) {
		if (dao != null) {
			boolean propertyOk = false;
			Property[] properties = dao.getProperties();
			for (Property property1 : properties) {
				if (property == property1) {
					propertyOk = true;
					break;
				}
			}
			if (!propertyOk) {
				throw new DaoException(HexDecryptUtils.decrypt(new byte[]{}, 132) + property.c + Base64DecryptUtils.decrypt(new byte[]{}, 146) + dao);
			}
		}
	}

	public void checkCondition(final WhereCondition whereCondition) {
		// Only property conditions are validated; any other condition type passes unchecked.
		if (whereCondition instanceof WhereCondition.PropertyCondition) {
			checkProperty(((WhereCondition.PropertyCondition) whereCondition).d);
		}
	}

	/**
	 * Each condition is checked right before it is added, so a failure part way through leaves the
	 * earlier ones in the list.
	 */
	public void addConditions(final WhereCondition cond1, final WhereCondition... condN) {
		checkCondition(cond1);
		conditions.add(cond1);
		for (final WhereCondition cond : condN) {
			checkCondition(cond);
			conditions.add(cond);
		}
	}

	public void appendConditions(final StringBuilder outBuilder, final String outTableAlias, final List<Object> outParameters) {
		ListIterator<WhereCondition> iter = conditions.listIterator();
		while (iter.hasNext()) {
			// hasPrevious is true once one condition has been consumed, so the separator goes
			// before every condition except the first; an empty list writes nothing.
			if (iter.hasPrevious()) {
				outBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 235));
			}
			final WhereCondition cond = iter.next();
			// Uses the caller's outTableAlias, whereas appendCondition uses the collector's own
			// tablePrefix.
			cond.a(outBuilder, outTableAlias);
			cond.a(outParameters);
		}
	}

	/**
	 * Used by combine for each sub-condition, so combined conditions are checked just like added
	 * ones.
	 */
	public void appendCondition(final StringBuilder outBuilder, final List<Object> outParameters, final WhereCondition whereCondition) {
		checkCondition(whereCondition);
		whereCondition.a(outBuilder, tablePrefix);
		whereCondition.a(outParameters);
	}

	public boolean isEmpty() {
		return conditions.isEmpty();
	}

}
