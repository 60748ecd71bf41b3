package filenet.vw.base.exprcomp;

/**
 * Source of random numbers for the statistical functions, passed in envData under
 * "SimDistributions" so that a simulation controls the sequence.
 */
public interface IDistributions
{
    double random();

    int bernoulli(double probability);

    double beta(double shape1, double shape2, double lbound, double ubound);

    int binomial(int trials, double probability);

    double exponential(double mean);

    double gamma(double shape, double scale);

    int geometric(double probability);

    double lognormal(double mean, double variance);

    /**
     * By their parameter names, normal and lognormal take a variance, not a standard deviation.
     */
    double normal(double mean, double variance);

    int poisson(double mean);

    double uniform(double min, double max);

    double weibull(double shape, double scale);
}
