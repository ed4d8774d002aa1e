/*
 * Defers tasks while the workbench is starting and runs them later by phase. addLazyRunable queues
 * each task into that phase's sorted set, or keeps it as the single end-of-all task; outside lazy
 * mode it runs the task at once. startup drains a phase's set in ascending order, running UI tasks
 * through the default Display and others directly, then clears the set.
 */
package org.eclipse.ui;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.swt.widgets.Display;

public class StartupUtil {

	/**
	 * Tasks with equal order never compare as equal, so a phase set keeps them all.
	 */
	public static abstract class StartRunable implements Runnable, Comparable {
		/**
		 * Each constructor call takes the next value, so unordered tasks get 10, 11, 12.
		 */
		private static int NUM = 10;

		private String name;

		private int order;

		public StartRunable(String name) {
			this.order = NUM++;
			this.name = name;
		}

		public StartRunable(String name, int order) {
			this.order = NUM++;
			this.name = name;
			// A negative order keeps the counter value; order 5 sorts ahead of default task 10.
			if (order >= 0)
				this.order = order;
		}

		public String toString() {
			return (name == null ? super.toString() : name) + " : " + order;
		}

		public int compareTo(Object o) {
			if (this == o) {
				return 0;
			}
			if (o instanceof StartRunable) {
				int i = order - ((StartRunable) o).order;
				// Returning 1 on a tie places newer tasks after older ones.
				return i == 0 ? 1 : i;
			} else {
				return 1;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + order;
			return result;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final StartRunable other = (StartRunable) obj;
			if (name == null) {
				if (other.name != null)
					return false;
			} else if (!name.equals(other.name))
				return false;
			if (order != other.order)
				return false;
			return true;
		}
	}

	public static abstract class UIStartRunable extends StartRunable {
		public UIStartRunable(String name) {
			super(name);
		}

		public UIStartRunable(String name, int order) {
			super(name, order);
		}
	}

	static Set postEmptyStartups = new TreeSet();

	static Set postPostEmptyStartups = new TreeSet();

	static Set postLayoutStartups = new TreeSet();

	static Set postPostLayoutStartups = new TreeSet();

	/**
	 * A later END_ALL registration replaces this task.
	 */
	static StartRunable endAll = null;

	public final static int POST_EMPTY = 0;

	public final static int POST_POST_EMPTY = 1;

	public final static int POST_LAYOUT = 2;

	public final static int POST_POST_LAYOUT = 3;

	public final static int END_ALL = 10;

	public static boolean lazy = true;

	/**
	 * 添加一个延迟运行的任务
	 * 
	 * @param type
	 * @param runable
	 */
	public static void addLazyRunable(int type, StartRunable runable) {
		// Outside lazy mode the type is not checked at all.
		if (isLazyMode()) {
			if (type == END_ALL)
				endAll = runable;
			else
				getStartups(type).add(runable);
		} else {
			runable.run();
		}
	}

	private static Set getStartups(int type) {
		Set<StartRunable> set = null;
		switch (type) {
		case POST_EMPTY:
			set = postEmptyStartups;
			break;
		case POST_POST_EMPTY:
			set = postPostEmptyStartups;
			break;
		case POST_LAYOUT:
			set = postLayoutStartups;
			break;
		case POST_POST_LAYOUT:
			set = postPostLayoutStartups;
			break;
		case END_ALL:
			// Built fresh each call, so clearing it leaves endAll set; a null endAll is skipped by
			// startup's instanceof checks.
			set = new HashSet<StartRunable>();
			set.add(endAll);
			break;
		default:
			throw new UnsupportedOperationException("不支持的回调类型：" + type);
		}
		return set;
	}

	/**
	 * 执行相应类型的任务
	 * 
	 * @param type
	 */
	public static void startup(int type) {
		Iterator startupsIt = getStartups(type).iterator();
		try {
			while (startupsIt.hasNext()) {
				StartRunable runable;
				Object o = startupsIt.next();

				// Removed first, so a restart after a concurrent change never reruns it.
				startupsIt.remove();
				if (o instanceof UIStartRunable) {
					runable = (UIStartRunable) o;
					// syncExec blocks until the UI thread finishes it.
					Display.getDefault().syncExec(runable);
				} else {
					if (o instanceof StartRunable) {
						runable = (StartRunable) o;
						runable.run();
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			// the set changed while running; start over with what is left
			startup(type);
		}

		clearStartup(type);

	}

	/**
	 * 清除相关的延迟任务
	 * 
	 * @param type
	 */
	public static void clearStartup(int type) {
		getStartups(type).clear();
	}

	public static boolean isLazyMode() {
		// Lazy only while the workbench is still starting and lazy is set.
		if (PlatformUI.getWorkbench().isStarting() && lazy) {
			return true;
		} else {
			return false;
		}
	}

	private static int last = 100;

	public static int last() {
		// Returns 100 first, then one more on each call.
		return last++;
	}
}
